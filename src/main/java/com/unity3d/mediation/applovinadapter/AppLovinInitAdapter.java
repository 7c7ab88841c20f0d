package com.unity3d.mediation.applovinadapter;

import android.content.Context;

import com.unity3d.mediation.applovinadapter.ads.AppLovinAdapter;
import com.unity3d.mediation.applovinadapter.ads.AppLovinConfig;
import com.unity3d.mediation.applovinadapter.ads.AppLovinFactory;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/**
 * Initializes the AppLovin SDK through the AppLovinAdapter shared with the interstitial and
 * rewarded adapters. AppLovin gives no header-bidding token here.
 */
public class AppLovinInitAdapter implements IMediationInitializationAdapter {

    /**
     * The one AppLovinAdapter per process: it keeps the SDK instance the ads are created from.
     */
    static final AppLovinFactory SDK_WRAPPER = new AppLovinAdapter();

    @Override
    public String getHeaderBiddingToken(Context context) {
        return null;
    }

    @Override
    public void initialize(Context context, IMediationInitializationListener listener, MediationAdapterConfiguration configuration) {
        SDK_WRAPPER.initialize(context, AppLovinConfig.fromConfiguration(configuration), listener);
    }
}
