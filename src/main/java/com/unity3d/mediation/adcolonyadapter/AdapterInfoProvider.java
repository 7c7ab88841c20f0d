/*
 * Exposes fixed adapter and SDK version strings through one shared instance, packaged with the
 * ADCOLONY network into a MediationAdapterInfo.
 */
package com.unity3d.mediation.adcolonyadapter;

import app.adapters.MediationAdapterInfo;
import com.unity3d.mediation.mediationadapter.AdNetwork;

/**
 * Gives the AdColony adapter's and SDK's versions.
 */
public final class AdapterInfoProvider {
    public static final AdapterInfoProvider INSTANCE = new AdapterInfoProvider();

    private static final String ADAPTER_VERSION = "1.0.0";
    private static final String SDK_VERSION = "4.8.0";

    /**
     * Private, so INSTANCE is the only instance.
     */
    private AdapterInfoProvider() {
    }

    public MediationAdapterInfo getAdapterInfo() {
        // Builds a new info object on each call.
        return new MediationAdapterInfo(AdNetwork.ADCOLONY, ADAPTER_VERSION, SDK_VERSION);
    }
}
