/*
 * Reward handed to rewarded show listeners, with fixed values: the amount is always the string
 * "1.0", and the type is constant.
 */
package com.unity3d.mediation.vungleadapter.sdk;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

public class VungleReward implements IMediationReward {
    @Override
    public String getAmount() {
        return "1.0";
    }

    @Override
    public String getType() {
        return "";
    }
}
