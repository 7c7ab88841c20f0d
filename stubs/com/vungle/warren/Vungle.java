/* Stand-in for the Vungle SDK's Vungle: only the members the adapters call. */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

/**
 * Static entry point: keeps the app id and consents; a load of a non-empty placement succeeds and
 * a play of a loaded placement starts, is viewed, rewards and ends, all posted to the main looper.
 */
public class Vungle {

    /**
     * A consent status.
     */
    public enum Consent { OPTED_IN, OPTED_OUT }

    private static final Set<String> loaded = new HashSet<>();
    private static String appId;
    private static Consent consentStatus;
    private static String consentMessageVersion;
    private static Consent ccpaStatus;

    /**
     * Initializes with the app id: onSuccess for a non-empty one, else onError.
     */
    public static void init(String id, Context context, InitCallback callback) {
        post(() -> {
            if (id == null || id.isEmpty()) {
                callback.onError(new VungleException(2, "Empty app id"));
            } else {
                appId = id;
                callback.onSuccess();
            }
        });
    }

    public static boolean isInitialized() {
        return appId != null;
    }

    public static void updateConsentStatus(Consent status, String messageVersion) {
        consentStatus = status;
        consentMessageVersion = messageVersion;
    }

    public static void updateCCPAStatus(Consent status) {
        ccpaStatus = status;
    }

    /**
     * Loads a placement: onAdLoad on success, onError with code 1 (no fill) for an empty id.
     */
    public static void loadAd(String placementId, LoadAdCallback callback) {
        post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                callback.onError(placementId, new VungleException(1, "No fill"));
            } else {
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    /**
     * Plays a loaded placement: onAdStart, onAdViewed, onAdRewarded, onAdEnd. The stand-in does not
     * know which placements are rewarded, so every play rewards and interstitial callers ignore it.
     * Without a loaded ad, onError with code 1.
     *
     * @param adConfig play options; the adapters pass null
     */
    public static void playAd(String placementId, Object adConfig, PlayAdCallback callback) {
        post(() -> {
            if (!loaded.remove(placementId)) {
                callback.onError(placementId, new VungleException(1, "No ad loaded"));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
            callback.onAdRewarded(placementId);
            callback.onAdEnd(placementId);
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static String getAppId() {
        return appId;
    }

    public static Consent getConsentStatus() {
        return consentStatus;
    }

    public static String getConsentMessageVersion() {
        return consentMessageVersion;
    }

    public static Consent getCCPAStatus() {
        return ccpaStatus;
    }
}
