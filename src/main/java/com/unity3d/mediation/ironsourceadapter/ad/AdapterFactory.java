package com.unity3d.mediation.ironsourceadapter.ad;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * The single-argument create methods take a value that IronSourceAdapter uses as an instance id,
 * not a placement.
 */
public interface AdapterFactory {

    boolean isInitialized();

    RewardedAd2 createRewardedAd(String placement);

    InterstitialAd2 createInterstitialAd(String placement);

    RewardedAd2 createRewardedAdWithPlacement(String instanceId, String placement);

    void initialize(Context context, IronSourceConfig config, IMediationInitializationListener listener);

    InterstitialAd2 createInterstitialAdWithPlacement(String instanceId, String placement);
}
