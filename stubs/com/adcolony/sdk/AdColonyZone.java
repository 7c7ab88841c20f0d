/* Stand-in for the AdColony SDK's AdColonyZone: only the members the AdColony adapter calls. */
package com.adcolony.sdk;

/**
 * An ad zone, named by its id.
 */
public class AdColonyZone {
    private final String zoneId;

    public AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }
}
