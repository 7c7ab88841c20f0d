/* Stand-in for the AppLovin SDK's AppLovinAdDisplayListener: only the members the AppLovin adapter calls. */
package com.applovin.sdk;

/**
 * Told when an ad is displayed and hidden.
 */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
