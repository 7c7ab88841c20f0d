package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;

/**
 * Told by an InterstitialAd what happens while it is shown.
 */
public interface IInterstitialAdShowListener {
    void onInterstitialShowed(InterstitialAd interstitialAd);

    void onInterstitialClicked(InterstitialAd interstitialAd);

    void onInterstitialClosed(InterstitialAd interstitialAd);

    void onInterstitialFailedShow(InterstitialAd interstitialAd, ShowError error, String message);
}
