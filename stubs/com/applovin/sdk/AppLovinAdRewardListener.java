/* Stand-in for the AppLovin SDK's AppLovinAdRewardListener: only the members the AppLovin adapter calls. */
package com.applovin.sdk;

import java.util.Map;

/**
 * Told the outcome of a rewarded ad's reward.
 */
public interface AppLovinAdRewardListener {
    void userRewardVerified(AppLovinAd ad, Map<String, String> response);

    void userOverQuota(AppLovinAd ad, Map<String, String> response);

    void userRewardRejected(AppLovinAd ad, Map<String, String> response);

    void validationRequestFailed(AppLovinAd ad, int responseCode);

    void userDeclinedToViewAd(AppLovinAd ad);
}
