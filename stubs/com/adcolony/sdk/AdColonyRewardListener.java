/* Stand-in for the AdColony SDK's AdColonyRewardListener: only the members the AdColony adapter calls. */
package com.adcolony.sdk;

/**
 * Told the outcome of each rewarded ad shown.
 */
public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
