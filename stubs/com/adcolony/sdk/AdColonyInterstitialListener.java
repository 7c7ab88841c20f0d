/* Stand-in for the AdColony SDK's AdColonyInterstitialListener: only the members the AdColony adapter calls. */
package com.adcolony.sdk;

/**
 * Told the result of an ad request and the events of the ad being shown.
 */
public interface AdColonyInterstitialListener {
    void onRequestFilled(AdColonyInterstitial ad);

    void onRequestNotFilled(AdColonyZone zone);

    void onOpened(AdColonyInterstitial ad);

    void onClicked(AdColonyInterstitial ad);

    void onClosed(AdColonyInterstitial ad);
}
