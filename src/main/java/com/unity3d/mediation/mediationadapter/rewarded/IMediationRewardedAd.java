package com.unity3d.mediation.mediationadapter.rewarded;

import android.content.Context;

/**
 * One network's rewarded ad, loaded and shown by the mediation core.
 */
public interface IMediationRewardedAd {
    String getAdSourceInstance();

    void load(IMediationRewardedLoadListener listener);

    void show(Context context, IMediationRewardedShowListener listener);
}
