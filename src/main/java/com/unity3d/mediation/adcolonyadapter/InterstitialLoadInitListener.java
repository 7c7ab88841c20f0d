/*
 * Bridges initialization to loading for an interstitial. Once AdColony reports ready, it checks
 * the ad's zone and then either fails the load or starts the request. An initialization failure is
 * passed on as a load failure that carries the original error and message.
 */
package com.unity3d.mediation.adcolonyadapter;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;

class InterstitialLoadInitListener implements IMediationInitializationListener
{
    final AdColonyInterstitialAd ad;
    final IMediationInterstitialLoadListener listener;

    InterstitialLoadInitListener(AdColonyInterstitialAd ad, IMediationInterstitialLoadListener listener)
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
        // The zone check runs only after initialization because it reads the zone list stored
        // there. An empty zone ID, or one outside that list, fails as a parameter error.
        if (ad.adapter.manager.isInvalidZoneId(zoneID))
        {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "AdColony experienced a load error: zoneId is null or invalid");
        }
        else
        {
            ad.controller.load(zoneID, listener, ad.params);
        }
    }
}
