/* Stand-in for the Google Mobile Ads SDK's LoadAdError: only the members the AdMob adapter calls. */
package com.google.android.gms.ads;

/**
 * An error handed to a load callback, e.g. code 3 for no fill.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
