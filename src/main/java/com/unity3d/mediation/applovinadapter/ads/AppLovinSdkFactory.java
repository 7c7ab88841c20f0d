package com.unity3d.mediation.applovinadapter.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

/**
 * AppLovinSdkFactory is a wrapper for the AppLovin SDK getInstance call.
 */
public class AppLovinSdkFactory {
    /**
     * Returns the AppLovinSdk instance (singleton) for provided parameters.
     * @param applicationContext Context required for sdk initialization.
     * @param sdkKey key to successfully get the sdk instance.
     * @return AppLovinSdk instance.
     */
    public static AppLovinSdk getSdk(Context applicationContext, String sdkKey) {
        // Stays null when no key is passed and none is found in the manifest. Callers treat null
        // as a failure.
        AppLovinSdk sdk = null;

        // sdkKey must be non-null. A passed key takes precedence over the manifest.
        if (!sdkKey.isEmpty()) {
            sdk = AppLovinSdk.getInstance(
                    sdkKey,
                    new AppLovinSdkSettings(applicationContext),
                    applicationContext
            );
        } else {
            // The context-only getInstance depends on the manifest key, so it is used only when
            // that key exists.
            if (hasSdkKeyInManifest(applicationContext)) {
                sdk = AppLovinSdk.getInstance(applicationContext);
            }
        }

        return sdk;
    }

    /**
     * Checks if application has SDK key in the manifest. SDK key is a mandatory parameter.
     * @param context Context.
     * @return true if SDK key is a non-empty value in the manifest settings.
     */
    private static boolean hasSdkKeyInManifest(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // GET_META_DATA is needed for metaData to be filled in. Without it, metaData is null.
            ApplicationInfo ai = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                String sdkKey = ai.metaData.getString("applovin.sdk.key");

                return (sdkKey != null) && !sdkKey.isEmpty();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and treated as having no key.
            e.printStackTrace();
        }

        return false;
    }
}
