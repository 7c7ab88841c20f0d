package com.unity3d.mediation.admobadapter.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * AdMobFactory is a wrapper for the AdMob SDK, instantiating and initializing
 * AdMob components.
 */
public interface AdMobFactory {

    /**
     * Initializes the AdMob SDK.
     * @param context A context which can be used to initialize with the SDK.
     * @param listener Result of the initialization.
     */
    void initialize(Context context, OnInitializationCompleteListener listener);

    /**
     * Creates an InterstitialAdapter AdMob Mediation extension.
     * @return {@link InterstitialAdapter} interstitial.
     */
    InterstitialAdapter createInterstitialAdapter();

    /**
     * Creates a RewardedAdapter AdMob Mediation extension.
     * @return {@link RewardedAdapter} rewarded interstitial.
     */
    RewardedAdapter createRewardedAdapter();
}
