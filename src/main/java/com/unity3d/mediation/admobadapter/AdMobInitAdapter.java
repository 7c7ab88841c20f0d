/*
 * Starts the AdMob SDK through a default factory and reports completion to the mediation listener;
 * it offers no header-bidding token.
 */
package com.unity3d.mediation.admobadapter;

import android.content.Context;

import com.unity3d.mediation.admobadapter.ads.AdMobDefaultFactory;
import com.unity3d.mediation.admobadapter.ads.AdMobFactory;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/**
 * Initializes the AdMob SDK through AdMobDefaultFactory. AdMob has no header-bidding token.
 */
public class AdMobInitAdapter implements IMediationInitializationAdapter {

    /**
     * Each adapter instance gets its own default factory.
     */
    private final AdMobFactory factory = new AdMobDefaultFactory();

    @Override
    public String getHeaderBiddingToken(Context context) {
        return null;
    }

    @Override
    public void initialize(Context context, IMediationInitializationListener listener, MediationAdapterConfiguration configuration) {
        // The initialization status given to the callback is not examined, so whatever it says,
        // the listener only hears onInitialized from here.
        factory.initialize(context, status -> listener.onInitialized());
    }
}
