/*
 * Gathers device details from Android's Build constants, display metrics, the connectivity and
 * UI-mode services, the default locale and the WebView user agent. deviceInfo builds the fuller
 * DeviceInfo snapshot and getDeviceProperties builds the smaller DeviceProperties; both read the
 * network type afresh on each call and neither caches a result. The game id given at construction
 * is only held and handed back.
 */
package app.device;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.security.NetworkSecurityPolicy;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import java.util.Locale;

/**
 * Reads the device's details (Build, display, network, locale, user agent) for the requests and
 * events the SDK sends, along with the game id and SDK version.
 */
public class DeviceInfoProvider {
    private final Context context;
    private final String gameId;

    public DeviceInfoProvider(Context context, String gameId) {
        // The application context is kept so that a provider built from an activity does not hold
        // on to that activity.
        this.context = context.getApplicationContext();
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    /** The SDK version the instantiation client sends. */
    public String getSdkVersion() {
        return "0.2.1";
    }

    public boolean usesClearTextTraffic() {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
    }

    public DeviceInfo deviceInfo() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new DeviceInfo(Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT, Build.VERSION.RELEASE,
                networkType(), deviceType(), metrics.heightPixels, metrics.widthPixels, userAgent(),
                Locale.getDefault().getLanguage());
    }

    /**
     * Unlike deviceInfo, this sends the whole locale string, such as "en_US" rather than "en".
     */
    public DeviceProperties getDeviceProperties() {
        return new DeviceProperties(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE,
                Locale.getDefault().toString(), networkType());
    }

    private NetworkType networkType() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        // With no active network the capabilities come back null, which is reported as NONE.
        if (capabilities == null) {
            return NetworkType.NONE;
        }
        // Cellular is checked before Wi-Fi, so a network carrying both transports is reported as
        // CELLULAR.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.CELLULAR;
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? NetworkType.WIFI : NetworkType.OTHER;
    }

    private DeviceType deviceType() {
        UiModeManager uiMode = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return DeviceType.TV;
        }
        // The smallest screen width decides the form: a 600dp device gives TABLET and a 411dp one
        // gives PHONE.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? DeviceType.TABLET : DeviceType.PHONE;
    }

    /** The WebView user agent, else the http.agent property, else "". */
    private String userAgent() {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            return System.getProperty("http.agent", "");
        }
    }
}
