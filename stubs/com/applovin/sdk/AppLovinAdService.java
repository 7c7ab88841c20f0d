/* Stand-in for the AppLovin SDK's AppLovinAdService: only the members the AppLovin adapter calls. */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Loads ads for zones.
 */
public class AppLovinAdService {

    /**
     * Loads an ad for the zone and hands it to the listener on the main looper; an empty zone
     * fails with code 204 (no fill).
     */
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (zoneId == null || zoneId.isEmpty()) {
                listener.failedToReceiveAd(204);
            } else {
                listener.adReceived(new AppLovinAd(zoneId));
            }
        });
    }
}
