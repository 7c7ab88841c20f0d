package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;

/**
 * Told by a RewardedAd what happens while it is shown, including the reward.
 */
public interface IRewardedAdShowListener {
    void onRewardedShowed(RewardedAd rewardedAd);

    void onRewardedClicked(RewardedAd rewardedAd);

    void onUserRewarded(RewardedAd rewardedAd, IReward reward);

    void onRewardedClosed(RewardedAd rewardedAd);

    void onRewardedFailedShow(RewardedAd rewardedAd, ShowError error, String message);
}
