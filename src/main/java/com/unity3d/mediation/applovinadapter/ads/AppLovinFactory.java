package com.unity3d.mediation.applovinadapter.ads;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * AppLovinFactory is a wrapper for the AppLovin SDK, instantiating and initializing
 * AppLovin related components.
 */
public interface AppLovinFactory {
    /**
     * Initializes the AppLovin SDK.
     * @param context A context which can be used to initialize the SDK.
     * @param adapterConfig AppLovin config object containing SDK key and regulatory parameters.
     * @param listener Result of the initialization.
     */
    void initialize(Context context, AppLovinConfig adapterConfig, IMediationInitializationListener listener);

    /**
     * Returns the status whether the AppLovin SDK is initialized or not.
     * @return boolean initialization status.
     */
    boolean isInitialized();

    /**
     * Creates an AppLovinInterstitialAdapter adapter.
     * @param context Context required to create an interstitial.
     * @return {@link AppLovinInterstitialAdapter} interstitial.
     */
    AppLovinInterstitialAdapter createInterstitialAdapter(Context context);

    /**
     * Creates an AppLovinRewardedAdapter adapter.
     * @param zoneId AppLovin extension of ad unit ID. Analogous to an ad unit ID.
     * @return {@link AppLovinRewardedAdapter} rewarded interstitial.
     */
    AppLovinRewardedAdapter createRewardedAdapter(String zoneId);
}
