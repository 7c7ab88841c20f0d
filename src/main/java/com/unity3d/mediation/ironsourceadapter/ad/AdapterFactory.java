/*
 * Contract for a factory that reports whether network setup has run, performs that setup, and
 * builds rewarded and interstitial ads for an instance, with or without a placement.
 */
package com.unity3d.mediation.ironsourceadapter.ad;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

public interface AdapterFactory {

    boolean isInitialized();

    RewardedAd createRewardedAd(String instanceId);

    InterstitialAd createInterstitialAd(String instanceId);

    /**
     * Unlike createRewardedAd, this variant also takes a placement; the implementation shown
     * passes both values to the ad it builds.
     */
    RewardedAd createRewardedAdWithPlacement(String instanceId, String placement);

    void initialize(Context context, IronSourceConfig config, IMediationInitializationListener listener);

    InterstitialAd createInterstitialAdWithPlacement(String instanceId, String placement);
}
