package com.unity3d.mediation.applovinadapter.ads;

import com.unity3d.mediation.errors.AdapterLoadError;

/**
 * AppLovinErrors is a helper class which formats error codes.
 */
public class AppLovinErrors {

    /**
     * Formats a standard error message.
     *
     * @param errorCode AppLovin error code.
     * @return Message describing the error.
     */
    public static String formatErrorMessage(int errorCode) {
        // Only the code varies. Example: code 204 gives a message starting "AppLovin error with
        // code (204)".
        return "AppLovin error with code (" + errorCode +
                ") and message (Information on AppLovin error codes can be found here: "
                + "https://monetization-support.applovin.com/hc/en-us/articles/115000420408-What-are-the-Android-error-codes-and-what-do-they-mean-)";
    }

    /**
     * Map AppLovin load error code to Unity Mediation error code.
     *
     * @param errorCode AppLovin error code.
     * @return {@link AdapterLoadError}
     */
    public static AdapterLoadError mapLoadError(int errorCode) {
        // Only 204 counts as no fill. Every other code, including unknown ones, becomes a generic
        // network error.
        switch (errorCode) {
            // AppLovin's no fill code
            case 204:
                return AdapterLoadError.NO_FILL;
        }

        return AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
    }
}
