package app.device;

/**
 * The kind of network the device is on. Diagnostics map it by position, so CELLULAR and WIFI
 * stay first.
 */
public enum NetworkType {
    CELLULAR,
    WIFI,
    OTHER,
    NONE
}
