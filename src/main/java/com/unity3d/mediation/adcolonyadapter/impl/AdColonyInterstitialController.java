/*
 * Holds one interstitial's state between AdColony callbacks. Load records the load listener and
 * requests an ad, and the SDK listener keeps the filled ad and reports fill or no-fill. Show
 * records the show listener and plays the kept ad if it has not expired. Show events are forwarded
 * only after show has set a listener, and load events only after load has.
 */
package com.unity3d.mediation.adcolonyadapter.impl;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public class AdColonyInterstitialController implements InterstitialAdController
{
    /**
     * Set only when a request fills, so a later no-fill leaves an earlier ad in place.
     */
    private AdColonyInterstitial ad;
    private IMediationInterstitialLoadListener loadListener;
    private IMediationInterstitialShowListener showListener;

    private final AdColonyInterstitialListener adListener = new AdColonyInterstitialListener()
    {
        @Override
        public void onClicked(AdColonyInterstitial ad)
        {
            if (showListener != null)
            {
                showListener.onClicked();
            }
        }

        @Override
        public void onClosed(AdColonyInterstitial ad)
        {
            if (showListener != null)
            {
                showListener.onClosed();
            }
        }

        @Override
        public void onOpened(AdColonyInterstitial ad)
        {
            if (showListener != null)
            {
                // Opening is reported as both shown and an impression, in that order.
                showListener.onShown();
                showListener.onImpression();
            }
        }

        @Override
        public void onRequestFilled(AdColonyInterstitial ad)
        {
            // Stored before onLoaded so that a show triggered from that callback finds the ad.
            AdColonyInterstitialController.this.ad = ad;
            if (loadListener != null)
            {
                loadListener.onLoaded();
            }
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone)
        {
            if (loadListener != null)
            {
                loadListener.onFailed(AdapterLoadError.NO_FILL, "AdColony experienced a load error : Request not filled for zone " + zone.getZoneID());
            }
        }
    };

    private boolean isAdAvailable()
    {
        return ad != null && !ad.isExpired();
    }

    @Override
    public void show(IMediationInterstitialShowListener listener)
    {
        // The listener is stored before the check so that the callbacks of the ad being shown
        // reach it.
        showListener = listener;
        if (isAdAvailable())
        {
            ad.show();
        }
        else
        {
            listener.onFailed(ShowError.AD_NOT_LOADED, "AdColony Ad is null or has expired");
        }
    }

    @Override
    public void load(String zoneID, IMediationInterstitialLoadListener listener, AdColonyParams params)
    {
        loadListener = listener;

        AdColonyAdOptions adOptions = new AdColonyAdOptions();

        if (params != null)
        {
            // An empty adm string is treated the same as none and adds no option.
            if (params.adm() != null && !params.adm().isEmpty())
            {
                adOptions.setOption("adm", params.adm());
            }
        }

        AdColony.requestInterstitial(zoneID, adListener, adOptions);
    }
}
