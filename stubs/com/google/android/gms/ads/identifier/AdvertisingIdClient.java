/* Stand-in for the Play-services advertising-id client: only the members the code calls. */
package com.google.android.gms.ads.identifier;

import android.content.Context;

/**
 * Hands out the advertising id info it was given; without Play services there is none.
 */
public class AdvertisingIdClient {
    private static volatile Info info;

    /** Sets the info later lookups return (null for none). */
    public static void setInfo(Info newInfo) {
        info = newInfo;
    }

    public static Info getAdvertisingIdInfo(Context context) {
        return info;
    }

    /** An advertising id and whether the user limited ad tracking. */
    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
