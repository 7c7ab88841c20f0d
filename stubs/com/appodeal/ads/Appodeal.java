/* Stand-in for the Appodeal SDK's Appodeal: only the members AdManager calls. */
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Static entry point. Ad types are bit flags. {@link #cache} loads the given types (a NATIVE ad
 * with a placeholder title and description), posted to the main looper; {@link #show} shows a
 * loaded interstitial.
 */
public class Appodeal {

    public static final int INTERSTITIAL = 1;
    public static final int NATIVE = 2;

    private static final List<NativeAd> nativeAds = new ArrayList<>();
    private static int loaded;
    private static int autoCache = INTERSTITIAL | NATIVE;
    private static InterstitialCallbacks interstitialCallbacks;
    private static NativeCallbacks nativeCallbacks;

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setNativeCallbacks(NativeCallbacks callbacks) {
        nativeCallbacks = callbacks;
    }

    public static void setAutoCache(int adTypes, boolean enabled) {
        autoCache = enabled ? autoCache | adTypes : autoCache & ~adTypes;
    }

    public static boolean isAutoCacheEnabled(int adTypes) {
        return (autoCache & adTypes) != 0;
    }

    /**
     * Whether a type has been cached and not used up since.
     */
    public static boolean isLoaded(int adTypes) {
        return (loaded & adTypes) != 0;
    }

    /**
     * Loads the given types and notifies the callbacks set when the load completes.
     */
    public static void cache(Activity activity, int adTypes) {
        post(() -> {
            if ((adTypes & NATIVE) != 0) {
                nativeAds.add(new NativeAd("Sponsored", "Native ad"));
                loaded |= NATIVE;
                if (nativeCallbacks != null) {
                    nativeCallbacks.onNativeLoaded();
                }
            }
            if ((adTypes & INTERSTITIAL) != 0) {
                loaded |= INTERSTITIAL;
                if (interstitialCallbacks != null) {
                    interstitialCallbacks.onInterstitialLoaded(false);
                }
            }
        });
    }

    /**
     * Shows the loaded interstitial: onInterstitialShown, then onInterstitialClosed, to the
     * callbacks set when they run; onInterstitialShowFailed if none is loaded.
     */
    public static void show(Activity activity, int adTypes) {
        boolean shown = isLoaded(INTERSTITIAL);
        loaded &= ~INTERSTITIAL;
        post(() -> {
            if (interstitialCallbacks == null) {
                return;
            }
            if (!shown) {
                interstitialCallbacks.onInterstitialShowFailed();
                return;
            }
            interstitialCallbacks.onInterstitialShown();
            interstitialCallbacks.onInterstitialClosed();
        });
    }

    /**
     * Takes up to count cached native ads out of the cache.
     */
    public static List<NativeAd> getNativeAds(int count) {
        List<NativeAd> taken = new ArrayList<>(nativeAds.subList(0, Math.min(count, nativeAds.size())));
        nativeAds.removeAll(taken);
        if (nativeAds.isEmpty()) {
            loaded &= ~NATIVE;
        }
        return taken;
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
