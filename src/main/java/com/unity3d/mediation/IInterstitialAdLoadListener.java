package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;

/**
 * Told by an InterstitialAd whether its load succeeded.
 */
public interface IInterstitialAdLoadListener {
    void onInterstitialLoaded(InterstitialAd interstitialAd);

    void onInterstitialFailedLoad(InterstitialAd interstitialAd, LoadError error, String message);
}
