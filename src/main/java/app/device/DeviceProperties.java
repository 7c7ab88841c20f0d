/*
 * Holds the smaller device snapshot that DeviceInfoProvider.getDeviceProperties fills, with the
 * locale as a full string and the network type as read at that moment.
 */
package app.device;

/**
 * The device details sent with each diagnostics event.
 */
public class DeviceProperties {
    public final String make;
    public final String model;
    public final String osVersion;
    public final String locale;
    public final NetworkType connectionType;

    public DeviceProperties(String make, String model, String osVersion, String locale, NetworkType connectionType) {
        this.make = make;
        this.model = model;
        this.osVersion = osVersion;
        this.locale = locale;
        this.connectionType = connectionType;
    }
}
