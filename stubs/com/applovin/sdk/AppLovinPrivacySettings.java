/* Stand-in for the AppLovin SDK's AppLovinPrivacySettings: only the members the AppLovin adapter calls. */
package com.applovin.sdk;

import android.content.Context;

/**
 * The user's privacy flags, kept for the process; a flag never set reads as null.
 */
public class AppLovinPrivacySettings {
    private static Boolean hasUserConsent;
    private static Boolean ageRestrictedUser;
    private static Boolean doNotSell;

    public static void setHasUserConsent(boolean value, Context context) {
        hasUserConsent = value;
    }

    public static void setIsAgeRestrictedUser(boolean value, Context context) {
        ageRestrictedUser = value;
    }

    public static void setDoNotSell(boolean value, Context context) {
        doNotSell = value;
    }

    public static Boolean hasUserConsent() {
        return hasUserConsent;
    }

    public static Boolean isAgeRestrictedUser() {
        return ageRestrictedUser;
    }

    public static Boolean isDoNotSell() {
        return doNotSell;
    }
}
