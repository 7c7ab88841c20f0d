package com.unity3d.mediation.admobadapter.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;

/**
 * The AdMobErrorMapper class maps an AdMob error on a supported Unity Mediation error.
 */
public class AdMobErrorMapper {

    /**
     * Maps an {@link AdError} from AdMob into a {@link ShowError} recognized by the Unity Mediation SDK.
     * @param adError {@link AdError} callback param from AdMob.
     * @return {@link ShowError} equivalent.
     */
    public static ShowError toShowError(AdError adError) {
        // Any code other than 3 or 9, including codes this adapter does not know, falls through to
        // a generic network error instead of failing.
        int code = adError.getCode();
        switch (code) {
            // AdMob's no fill and mediation no fill codes
            case 3:
            case 9:
                // A no-fill at show time is reported as the ad not being loaded.
                return ShowError.AD_NOT_LOADED;
            default:
                return ShowError.AD_NETWORK_ERROR;
        }
    }

    /**
     * Maps an {@link LoadAdError} from AdMob into a {@link AdapterLoadError} recognized by the Unity Mediation SDK.
     * @param adError {@link LoadAdError} callback param from AdMob.
     * @return {@link AdapterLoadError} equivalent.
     */
    public static AdapterLoadError toAdapterLoadError(LoadAdError adError) {
        // Uses the same split as toShowError, so load and show classify AdMob codes alike.
        int code = adError.getCode();
        switch (code) {
            // AdMob's no fill and mediation no fill codes
            case 3:
            case 9:
                return AdapterLoadError.NO_FILL;
            default:
                return AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
        }
    }

    /**
     * Formats a standard AdMob error message.
     * @param adError {@link AdError} callback param from AdMob.
     * @return Message describing the error.
     */
    public static String formatAdError(AdError adError) {
        // Example: code 3 with message "No fill" gives "AdMob error with code (3) and message (No
        // fill)". A null message is printed as "null".
        return "AdMob error" + " with code (" + adError.getCode()  + ") and message (" + adError.getMessage() + ")";
    }

    /**
     * Formats a standard AdMob error message.
     * @param adError {@link LoadAdError} callback param from AdMob.
     * @return Message describing the error.
     */
    public static String formatLoadError(LoadAdError adError) {
        // Same format as formatAdError, so load and show failures read alike in logs.
        return "AdMob error" + " with code (" + adError.getCode()  + ") and message (" + adError.getMessage() + ")";
    }
}
