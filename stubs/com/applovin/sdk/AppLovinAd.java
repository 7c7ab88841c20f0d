/* Stand-in for the AppLovin SDK's AppLovinAd: only the members the AppLovin adapter calls. */
package com.applovin.sdk;

/**
 * An ad loaded for a zone.
 */
public class AppLovinAd {
    private final String zoneId;

    public AppLovinAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
