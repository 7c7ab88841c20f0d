/* Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: only the members the AdMob adapter calls. */
package com.google.android.gms.ads;

/**
 * Receives the events of a full-screen ad being shown. Every method does nothing by default.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
