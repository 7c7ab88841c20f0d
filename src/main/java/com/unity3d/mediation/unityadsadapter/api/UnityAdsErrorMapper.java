/*
 * Turns Unity Ads load and show failure reasons into the Mediation SDK's error enums. It also
 * builds readable messages that carry the raw reason, the SDK message and, for loads, the
 * placement id.
 */
package com.unity3d.mediation.unityadsadapter.api;

import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;

/**
 * Maps UnityAdsErrors to {@link AdapterLoadError} and {@link ShowError} errors supported by the Mediation SDK.
 */
public class UnityAdsErrorMapper {

    /**
     * Example: NO_FILL, "none" and "p1" give "UnityAds load error with code (NO_FILL) and message
     * (none) for placementId (p1)". Null arguments print as "null".
     */
    public static String loadErrorMessage(final UnityAds.UnityAdsLoadError reason, final String message, final String placementId) {
        return "UnityAds load error with code (" + reason + ") and message (" + message + ") for placementId (" + placementId + ")";
    }

    public static String showErrorMessage(final UnityAds.UnityAdsShowError reason, final String message) {
        return "UnityAds show error with code (" + reason + ") and message (" + message + ")";
    }

    public static AdapterLoadError toAdapterLoadError(final UnityAds.UnityAdsLoadError reason) {
        // Only NO_FILL and INITIALIZE_FAILED have their own targets; every other reason becomes
        // ADAPTER_AD_NETWORK_ERROR. A null reason throws NullPointerException at the switch.
        switch (reason) {
            case NO_FILL: return AdapterLoadError.NO_FILL;
            case INITIALIZE_FAILED: return AdapterLoadError.INITIALIZATION_ERROR;
            default: return AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
        }
    }

    public static ShowError toShowError(final UnityAds.UnityAdsShowError reason) {
        // Only NOT_READY becomes AD_NOT_LOADED; every other reason becomes AD_NETWORK_ERROR, and a
        // null reason throws at the switch.
        switch (reason) {
            case NOT_READY: return ShowError.AD_NOT_LOADED;
            default: return ShowError.AD_NETWORK_ERROR;
        }
    }
}
