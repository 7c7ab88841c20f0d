/* Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener: only the members the AdMob adapter calls. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Receives the reward a user earned by watching a rewarded ad.
 */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
