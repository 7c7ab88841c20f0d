package com.unity3d.mediation;

/**
 * The reward a user earned by watching a rewarded ad.
 */
public interface IReward {
    String getAmount();

    String getType();
}
