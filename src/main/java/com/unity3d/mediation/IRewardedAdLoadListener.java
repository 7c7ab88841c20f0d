package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;

/**
 * Told by a RewardedAd whether its load succeeded.
 */
public interface IRewardedAdLoadListener {
    void onRewardedLoaded(RewardedAd rewardedAd);

    void onRewardedFailedLoad(RewardedAd rewardedAd, LoadError error, String message);
}
