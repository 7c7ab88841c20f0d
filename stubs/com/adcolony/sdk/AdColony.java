/* Stand-in for the AdColony SDK's AdColony: only the members the AdColony adapter calls. */
package com.adcolony.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * The SDK: keeps the configured app id, app options and zones, and requests ads.
 */
public class AdColony {
    private static String appId;
    private static AdColonyAppOptions appOptions;
    private static String[] zoneIds;
    private static AdColonyRewardListener rewardListener;

    /**
     * Configures the SDK for the app and its zones.
     */
    public static boolean configure(Application application, AdColonyAppOptions options, String appId, String... zoneIds) {
        AdColony.appId = appId;
        AdColony.appOptions = options;
        AdColony.zoneIds = zoneIds;
        return true;
    }

    public static void setAppOptions(AdColonyAppOptions options) {
        appOptions = options;
    }

    public static String getAppId() {
        return appId;
    }

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }

    public static String[] getZoneIds() {
        return zoneIds;
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    public static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    /**
     * Requests an ad for the zone, telling the listener on the main looper; an empty zone is not
     * filled.
     */
    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (zoneId == null || zoneId.isEmpty()) {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            } else {
                listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener, options));
            }
        });
    }
}
