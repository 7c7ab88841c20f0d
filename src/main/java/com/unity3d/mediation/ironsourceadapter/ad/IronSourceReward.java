/*
 * Fixed reward reported for every rewarded completion: the amount "1.0" and a constant type, the
 * same for every ad.
 */
package com.unity3d.mediation.ironsourceadapter.ad;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

public class IronSourceReward implements IMediationReward {

    @Override
    public String getAmount() {
        return "1.0";
    }

    @Override
    public String getType() {
        return "";
    }
}
