/*
 * Does the same bridging for rewarded ads. An initialization failure becomes an initialization
 * load error, and a successful initialization leads to a zone check before the controller requests
 * the ad.
 */
package com.unity3d.mediation.adcolonyadapter;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;

class RewardedLoadInitListener implements IMediationInitializationListener
{
    final AdColonyRewardedAd ad;
    final IMediationRewardedLoadListener listener;

    RewardedLoadInitListener(AdColonyRewardedAd ad, IMediationRewardedLoadListener listener)
    {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onFailed(AdapterInitializationError error, String message)
    {
        listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "AdColony experienced a load error: " + error + " : " + message);
    }

    @Override
    public void onInitialized()
    {
        final String zoneID = ad.params.zoneId();
        // A zone such as "z2" passes only if it was among the zones configured during
        // initialization.
        if(ad.adapter.manager.isInvalidZoneId(zoneID))
        {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "AdColony experienced a load error: zoneId is null or invalid");
        }
        else
        {
            // The controller takes the zone from the parameters, so it requests the same ID that
            // was just checked.
            ad.controller.load(ad.params, listener);
        }
    }
}
