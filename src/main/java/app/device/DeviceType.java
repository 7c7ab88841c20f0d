package app.device;

/**
 * The form of the device.
 */
public enum DeviceType {
    PHONE,
    TABLET,
    TV,
    UNKNOWN
}
