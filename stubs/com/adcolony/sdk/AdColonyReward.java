/* Stand-in for the AdColony SDK's AdColonyReward: only the members the AdColony adapter calls. */
package com.adcolony.sdk;

/**
 * The outcome of a rewarded ad: whether it earned the reward, and the reward's name and amount.
 */
public class AdColonyReward {
    private final String zoneId;
    private final boolean success;
    private final String rewardName;
    private final int rewardAmount;

    public AdColonyReward(String zoneId, boolean success, String rewardName, int rewardAmount) {
        this.zoneId = zoneId;
        this.success = success;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean success() {
        return success;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
