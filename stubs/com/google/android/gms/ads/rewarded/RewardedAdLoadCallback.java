/* Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback: only the members the AdMob adapter calls. */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/**
 * Receives the result of loading a {@link RewardedAd}. Every method does nothing by default.
 */
public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
