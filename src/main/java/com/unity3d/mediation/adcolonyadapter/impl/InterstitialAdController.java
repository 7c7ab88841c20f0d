package com.unity3d.mediation.adcolonyadapter.impl;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * Loads and shows one AdColony interstitial. When no loaded, unexpired ad exists, show reports
 * failure to the show listener instead of showing.
 */
public interface InterstitialAdController
{
    /**
     * Display ad
     *
     * @param listener The {@link IMediationInterstitialShowListener} to be notified on a success or failure event.
     */
    void show(IMediationInterstitialShowListener listener);

    /**
     * Load an ad for the given zone.
     *
     * @param zoneId    The AdColony zone ID to request an ad for.
     * @param listener       The {@link IMediationInterstitialLoadListener} to be notified when the ad has loaded or has failed to load.
     * @param params The {@link AdColonyParams} to get ad information from
     */
    void load(String zoneId, IMediationInterstitialLoadListener listener, AdColonyParams params);
}
