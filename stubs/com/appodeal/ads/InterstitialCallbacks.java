/* Stand-in for the Appodeal SDK's InterstitialCallbacks: only the members AdManager overrides. */
package com.appodeal.ads;

/**
 * Interstitial events.
 */
public interface InterstitialCallbacks {

    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialShowFailed();

    void onInterstitialClicked();

    void onInterstitialClosed();

    void onInterstitialExpired();
}
