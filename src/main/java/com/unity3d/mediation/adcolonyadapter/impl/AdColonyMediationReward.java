/*
 * Adapts an AdColony reward to the mediation reward interface, exposing its amount as a decimal
 * string and its name as the type.
 */
package com.unity3d.mediation.adcolonyadapter.impl;

import com.adcolony.sdk.AdColonyReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

public class AdColonyMediationReward implements IMediationReward {
    private final AdColonyReward reward;

    public AdColonyMediationReward(AdColonyReward reward) {
        this.reward = reward;
    }

    @Override
    public String getAmount() {
        // An amount of 10 is reported as "10".
        return String.valueOf(reward.getRewardAmount());
    }

    @Override
    public String getType() {
        return reward.getRewardName();
    }
}
