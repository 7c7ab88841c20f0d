/* Stand-in for the AppLovin SDK's AppLovinSdk: only the members the AppLovin adapter calls. */
package com.applovin.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK, one instance per SDK key.
 */
public class AppLovinSdk {
    private static final Map<String, AppLovinSdk> instances = new HashMap<>();

    private final String sdkKey;
    private final AppLovinAdService adService = new AppLovinAdService();

    private AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    /**
     * Returns the instance for the SDK key, creating it on first use.
     */
    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return instances.computeIfAbsent(sdkKey, AppLovinSdk::new);
    }

    /**
     * Returns the instance for the SDK key in the app manifest's {@code applovin.sdk.key}
     * meta-data.
     */
    public static AppLovinSdk getInstance(Context context) {
        String sdkKey;
        try {
            sdkKey = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("applovin.sdk.key");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return getInstance(sdkKey, new AppLovinSdkSettings(context), context);
    }

    public String getSdkKey() {
        return sdkKey;
    }

    /**
     * Initializes the SDK, telling the listener on the main looper.
     */
    public void initializeSdk(SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    /**
     * Told when the SDK has been initialized.
     */
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
