/* Stand-in for the AppLovin SDK's AppLovinSdkSettings: only the members the AppLovin adapter calls. */
package com.applovin.sdk;

import android.content.Context;

/**
 * Settings an SDK instance is created with.
 */
public class AppLovinSdkSettings {

    public AppLovinSdkSettings(Context context) {
    }
}
