/*
 * Represents one rewarded placement in the same way as the interstitial one. Load goes through the
 * manager's initialization, whose listener checks the zone and then has the controller request the
 * ad with the rewarded options. Show hands off to that controller.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import com.unity3d.mediation.adcolonyadapter.impl.AdColonyRewardedParams;
import com.unity3d.mediation.adcolonyadapter.impl.RewardedAdController;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

class AdColonyRewardedAd implements IMediationRewardedAd {
    final AdColonyRewardedAdapter adapter;
    final Context context;
    final AdColonyRewardedParams params;
    final RewardedAdController controller;

    AdColonyRewardedAd(AdColonyRewardedAdapter adapter, Context context, AdColonyRewardedParams params , RewardedAdController controller) {
        this.adapter = adapter;
        this.context = context;
        this.params = params;
        this.controller = controller;
    }

    @Override
    public String getAdSourceInstance()
    {
        // The rewarded parameters copy their values through the base getters, so a missing zone ID
        // is already an empty string here.
        return params.zoneId();
    }

    @Override
    public void load(IMediationRewardedLoadListener listener) {
        adapter.manager.initialize(context, params, new RewardedLoadInitListener(this, listener));
    }

    @Override
    public void show(Context context, IMediationRewardedShowListener listener) {
        controller.show(listener);
    }
}
