/* Stand-in for the AppLovin SDK's AppLovinInterstitialAd: only the members the AppLovin adapter calls. */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

/**
 * Creates interstitial ad dialogs.
 */
public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}
