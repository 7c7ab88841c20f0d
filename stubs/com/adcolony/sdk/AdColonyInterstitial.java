/* Stand-in for the AdColony SDK's AdColonyInterstitial: only the members the AdColony adapter calls. */
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * An ad filled for a zone. It is a rewarded ad when its request set the rewarded-ad dialog
 * options; watching it then earns 1 "reward".
 */
public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private final AdColonyAdOptions options;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        this.zoneId = zoneId;
        this.listener = listener;
        this.options = options;
    }

    public String getZoneID() {
        return zoneId;
    }

    public AdColonyAdOptions getAdOptions() {
        return options;
    }

    public boolean isExpired() {
        return false;
    }

    /**
     * Shows the ad, told on the main looper in this order: opened, the reward (rewarded ads, to
     * the listener set by {@link AdColony#setRewardListener}), closed.
     */
    public boolean show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onOpened(this);
            AdColonyRewardListener rewardListener = AdColony.getRewardListener();
            boolean rewarded = options.isConfirmationDialogEnabled() != null || options.isResultsDialogEnabled() != null;
            if (rewarded && rewardListener != null) {
                rewardListener.onReward(new AdColonyReward(zoneId, true, "reward", 1));
            }
            listener.onClosed(this);
        });
        return true;
    }
}
