/* Stand-in for the AppLovin SDK's AppLovinAdClickListener: only the members the AppLovin adapter calls. */
package com.applovin.sdk;

/**
 * Told when an ad is clicked.
 */
public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
