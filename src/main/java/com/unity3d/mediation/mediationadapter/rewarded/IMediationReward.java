package com.unity3d.mediation.mediationadapter.rewarded;

/**
 * The reward a network reports for a watched rewarded ad.
 */
public interface IMediationReward {
    String getAmount();

    String getType();
}
