package com.unity3d.mediation.mediationadapter.rewarded;

import com.unity3d.mediation.errors.ShowError;

/**
 * Told by a network rewarded ad what happens while it is shown, including the reward.
 */
public interface IMediationRewardedShowListener {
    void onShown();

    void onImpression();

    void onClicked();

    void onUserRewarded(IMediationReward reward);

    void onClosed();

    void onFailed(ShowError error, String message);
}
