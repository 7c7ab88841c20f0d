/* Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener: only the members the AdMob adapter calls. */
package com.google.android.gms.ads.initialization;

/**
 * Told when the SDK's initialization has completed.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
