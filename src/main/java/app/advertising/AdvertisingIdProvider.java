package app.advertising;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the device's advertising id through the Play-services advertising-id client.
 */
public class AdvertisingIdProvider {
    private final Context context;

    public AdvertisingIdProvider(Context context) {
        this.context = context;
    }

    /** The advertising id, or null when tracking is limited, no id is had or the lookup fails. */
    public String getAdvertisingId() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (info == null || info.isLimitAdTrackingEnabled()) {
                return null;
            }
            return info.getId();
        } catch (Exception e) {
            return null;
        }
    }
}
