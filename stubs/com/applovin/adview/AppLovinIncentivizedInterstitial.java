/* Stand-in for the AppLovin SDK's AppLovinIncentivizedInterstitial: only the members the AppLovin adapter calls. */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A rewarded video ad for one zone; watching it to the end earns 1 "reward".
 */
public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private final AppLovinSdk sdk;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    /**
     * Loads an ad for the zone through the SDK's ad service.
     */
    public void preload(AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAdForZoneId(zoneId, listener);
    }

    /**
     * Shows the ad, told on the main looper in this order: displayed, playback began, playback
     * ended fully watched, reward verified, hidden.
     */
    public void show(AppLovinAd ad, Context context, AppLovinAdRewardListener rewardListener,
            AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener,
            AppLovinAdClickListener clickListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            displayListener.adDisplayed(ad);
            playbackListener.videoPlaybackBegan(ad);
            playbackListener.videoPlaybackEnded(ad, 100.0, true);
            Map<String, String> reward = new HashMap<>();
            reward.put("currency", "reward");
            reward.put("amount", "1");
            rewardListener.userRewardVerified(ad, reward);
            displayListener.adHidden(ad);
        });
    }
}
