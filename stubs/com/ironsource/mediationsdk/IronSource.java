/* Stand-in for the ironSource SDK's IronSource (obfuscated names as the adapters call them): only the members the adapters call. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.o1.c_2;
import com.ironsource.mediationsdk.r1.g_2;
import com.ironsource.mediationsdk.r1.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Static entry point: keeps the app key, consents and one listener per ad format; a load of a
 * non-empty instance id succeeds and a show of a loaded instance opens and closes it, all posted
 * to the main looper.
 */
public class IronSource {

    /**
     * The ad formats given to {@link #c}.
     */
    public enum a { INTERSTITIAL, REWARDED_VIDEO }

    private static final String token = UUID.randomUUID().toString();
    private static final Set<String> loadedInterstitials = new HashSet<>();
    private static final Set<String> loadedRewarded = new HashSet<>();
    private static final Map<String, String> metaData = new HashMap<>();
    private static String appKey;
    private static List<a> adFormats;
    private static Boolean consent;
    private static g_2 interstitialListener;
    private static h_2 rewardedListener;

    /**
     * The header bidding token, one per process.
     */
    public static String a() {
        return token;
    }

    /**
     * Initializes with the app key for the given ad formats.
     */
    public static void c(Context context, String key, a... formats) {
        appKey = key;
        adFormats = Arrays.asList(formats);
    }

    /**
     * Sets the GDPR consent.
     */
    public static void l(boolean given) {
        consent = given;
    }

    /**
     * Sets a meta data value, e.g. "do_not_sell".
     */
    public static void q(String key, String value) {
        metaData.put(key, value);
    }

    /**
     * Sets the interstitial listener.
     */
    public static void m(g_2 listener) {
        interstitialListener = listener;
    }

    /**
     * Sets the rewarded video listener.
     */
    public static void n(h_2 listener) {
        rewardedListener = listener;
    }

    /**
     * Loads an interstitial for a placement.
     */
    public static void g(Activity activity, String instanceId, String placement) {
        f(activity, instanceId);
    }

    /**
     * Loads an interstitial: a(id) on success, b(id, 509 no fill) for an empty id.
     */
    public static void f(Activity activity, String instanceId) {
        post(() -> {
            if (instanceId == null || instanceId.isEmpty()) {
                interstitialListener.b(instanceId, new c_2(509, "no fill"));
            } else {
                loadedInterstitials.add(instanceId);
                interstitialListener.a(instanceId);
            }
        });
    }

    /**
     * Whether an interstitial is loaded for the instance.
     */
    public static boolean d(String instanceId) {
        return loadedInterstitials.contains(instanceId);
    }

    /**
     * Shows a loaded interstitial: d(id) opened, then e(id) closed; c(id, 509 not ready) if none is
     * loaded.
     */
    public static void s(String instanceId) {
        post(() -> {
            if (!loadedInterstitials.remove(instanceId)) {
                interstitialListener.c(instanceId, new c_2(509, "not ready"));
                return;
            }
            interstitialListener.d(instanceId);
            interstitialListener.e(instanceId);
        });
    }

    /**
     * Loads a rewarded video for a placement.
     */
    public static void i(Activity activity, String instanceId, String placement) {
        h(activity, instanceId);
    }

    /**
     * Loads a rewarded video: e(id) on success, a(id, 509 no fill) for an empty id.
     */
    public static void h(Activity activity, String instanceId) {
        post(() -> {
            if (instanceId == null || instanceId.isEmpty()) {
                rewardedListener.a(instanceId, new c_2(509, "no fill"));
            } else {
                loadedRewarded.add(instanceId);
                rewardedListener.e(instanceId);
            }
        });
    }

    /**
     * Whether a rewarded video is loaded for the instance.
     */
    public static boolean e(String instanceId) {
        return loadedRewarded.contains(instanceId);
    }

    /**
     * Shows a loaded rewarded video: b(id) opened, d(id) rewarded, c(id) closed; g(id, 509 not
     * ready) if none is loaded.
     */
    public static void t(String instanceId) {
        post(() -> {
            if (!loadedRewarded.remove(instanceId)) {
                rewardedListener.g(instanceId, new c_2(509, "not ready"));
                return;
            }
            rewardedListener.b(instanceId);
            rewardedListener.d(instanceId);
            rewardedListener.c(instanceId);
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static String getAppKey() {
        return appKey;
    }

    public static List<a> getAdFormats() {
        return adFormats;
    }

    public static Boolean getConsent() {
        return consent;
    }

    public static Map<String, String> getMetaData() {
        return metaData;
    }
}
