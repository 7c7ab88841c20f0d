/* Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback: only the members the AdMob adapter calls. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Receives the result of loading a {@link InterstitialAd}. Every method does nothing by default.
 */
public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
