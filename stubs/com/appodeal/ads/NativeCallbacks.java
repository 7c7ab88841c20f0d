/* Stand-in for the Appodeal SDK's NativeCallbacks: only the members AdManager overrides. */
package com.appodeal.ads;

/**
 * Native ad events.
 */
public interface NativeCallbacks {

    void onNativeLoaded();

    void onNativeFailedToLoad();

    void onNativeShown(NativeAd nativeAd);

    void onNativeShowFailed(NativeAd nativeAd);

    void onNativeClicked(NativeAd nativeAd);

    void onNativeExpired();
}
