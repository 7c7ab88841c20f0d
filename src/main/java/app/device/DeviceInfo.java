/*
 * Holds one immutable snapshot of device details; DeviceInfoProvider.deviceInfo fills every field
 * at the moment it is called, so later changes, such as a switch of network, are not seen in an
 * existing instance.
 */
package app.device;

/**
 * The device details sent with a configuration request.
 */
public class DeviceInfo {
    public final String make;
    public final String model;
    /**
     * The numeric platform API level, while osVersion holds the release name as a string.
     */
    public final int apiLevel;
    public final String osVersion;
    public final NetworkType networkType;
    public final DeviceType deviceType;
    public final int displayHeightPx;
    public final int displayWidthPx;
    public final String userAgent;
    /**
     * Only the language code of the default locale, such as "en", without the region.
     */
    public final String language;

    public DeviceInfo(String make, String model, int apiLevel, String osVersion, NetworkType networkType,
                      DeviceType deviceType, int displayHeightPx, int displayWidthPx, String userAgent,
                      String language) {
        this.make = make;
        this.model = model;
        this.apiLevel = apiLevel;
        this.osVersion = osVersion;
        this.networkType = networkType;
        this.deviceType = deviceType;
        this.displayHeightPx = displayHeightPx;
        this.displayWidthPx = displayWidthPx;
        this.userAgent = userAgent;
        this.language = language;
    }
}
