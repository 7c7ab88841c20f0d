/*
 * Interface for a rewarded ad: load it with an Activity and a load listener, then show it, with
 * reward and lifecycle events going to the show listener.
 */
package com.unity3d.mediation.ironsourceadapter.ad;

import android.app.Activity;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public interface RewardedAd {

    void show(IMediationRewardedShowListener showListener);

    void load(Activity activity, IMediationRewardedLoadListener loadListener);
}
