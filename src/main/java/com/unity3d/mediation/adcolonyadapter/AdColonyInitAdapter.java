package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import com.unity3d.mediation.adcolonyadapter.impl.AdColonyManager;
import com.unity3d.mediation.adcolonyadapter.impl.AdColonyManagerImpl;
import com.unity3d.mediation.adcolonyadapter.impl.AdColonyParams;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/**
 * Configures AdColony with the app id and zone ids of the initialization parameters. AdColony
 * gives no header-bidding token here.
 */
public class AdColonyInitAdapter implements IMediationInitializationAdapter {

    /**
     * AdColonyManagerImpl keeps its configuration in static fields, shared with the ad adapters.
     */
    private final AdColonyManager manager = new AdColonyManagerImpl();

    @Override
    public String getHeaderBiddingToken(Context context) {
        return null;
    }

    @Override
    public void initialize(Context context, IMediationInitializationListener listener, MediationAdapterConfiguration configuration) {
        manager.initializeWithParams(context, AdColonyParams.fromConfiguration(configuration), listener);
    }
}
