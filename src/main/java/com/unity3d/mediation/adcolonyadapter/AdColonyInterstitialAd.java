/*
 * Represents one interstitial placement. Loading first runs the shared AdColony manager's
 * initialization, whose listener then asks the controller to request the ad; showing hands
 * straight to that controller. The adapter, context, parameters and controller are fixed at
 * construction, so every load reuses the same controller and zone.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import com.unity3d.mediation.adcolonyadapter.impl.AdColonyParams;
import com.unity3d.mediation.adcolonyadapter.impl.InterstitialAdController;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

class AdColonyInterstitialAd implements IMediationInterstitialAd
{
    final AdColonyInterstitialAdapter adapter;
    final Context context;
    final AdColonyParams params;
    final InterstitialAdController controller;

    AdColonyInterstitialAd(
        AdColonyInterstitialAdapter adapter,
        Context context,
        AdColonyParams params,
        InterstitialAdController controller
    )
    {
        this.adapter = adapter;
        this.context = context;
        this.params = params;
        this.controller = controller;
    }

    @Override
    public String getAdSourceInstance()
    {
        // Reports the zone ID, which the parameters turn into an empty string when it is absent.
        return params.zoneId();
    }

    @Override
    public void load(IMediationInterstitialLoadListener listener)
    {
        adapter.manager.initialize(context, params, new InterstitialLoadInitListener(this, listener));
    }

    @Override
    public void show(Context context, IMediationInterstitialShowListener listener)
    {
        // Showing relies on the ad the controller kept from its last filled request.
        controller.show(listener);
    }
}
