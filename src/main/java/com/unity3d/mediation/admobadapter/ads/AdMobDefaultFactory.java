package com.unity3d.mediation.admobadapter.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * AdMobDefaultFactory is a wrapper for the AdMob SDK, instantiating and initializing
 * AdMob components.
 */
public class AdMobDefaultFactory implements AdMobFactory {

    /**
     * Creates an InterstitialAdapter AdMob Mediation extension.
     * @return {@link InterstitialAdapter} interstitial.
     */
    @Override
    public InterstitialAdapter createInterstitialAdapter() {
        // Returns a new adapter on each call. Every instance keeps its own loaded ad.
        return new AdMobInterstitial();
    }

    /**
     * Initializes the AdMob SDK.
     * @param context A context which can be used to initialize with the SDK.
     * @param listener Result of the initialization.
     */
    @Override
    public void initialize(Context context, OnInitializationCompleteListener listener) {
        // The application context keeps the SDK from holding the caller's context after
        // initialization.
        MobileAds.initialize(context.getApplicationContext(), listener);
    }

    /**
     * Creates a RewardedAdapter AdMob Mediation extension.
     *
     * @return {@link RewardedAdapter} rewarded interstitial.
     */
    @Override
    public RewardedAdapter createRewardedAdapter() {
        // Returns a new adapter on each call, with its own loaded ad state.
        return new AdMobRewarded();
    }
}
