/* Stand-in for the Unity Ads SDK's UnityAds: only the members the adapters call. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Static entry point: keeps the game id; a load of a non-empty placement succeeds and a show of a
 * loaded placement starts and completes, all posted to the main looper.
 */
public class UnityAds {

    public enum PlacementState { READY, NOT_AVAILABLE }

    public enum UnityAdsInitializationError { INVALID_ARGUMENT }

    public enum UnityAdsLoadError { NO_FILL, INITIALIZE_FAILED }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static final Set<String> loaded = new HashSet<>();
    private static String gameId;

    /**
     * Initializes with the game id: onInitializationComplete for a non-empty one, else
     * onInitializationFailed with INVALID_ARGUMENT.
     */
    public static void initialize(Context context, String id, boolean testMode, boolean enablePerPlacementLoad, IUnityAdsInitializationListener listener) {
        post(() -> {
            if (id == null || id.isEmpty()) {
                listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Empty game id");
            } else {
                gameId = id;
                listener.onInitializationComplete();
            }
        });
    }

    public static boolean isInitialized() {
        return gameId != null;
    }

    /**
     * Loads a placement: onUnityAdsAdLoaded on success, NO_FILL for an empty id.
     */
    public static void load(String placementId, UnityAdsLoadOptions options, IUnityAdsLoadListener listener) {
        post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill");
            } else {
                loaded.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static PlacementState getPlacementState(String placementId) {
        return loaded.contains(placementId) ? PlacementState.READY : PlacementState.NOT_AVAILABLE;
    }

    /**
     * Shows a loaded placement: onUnityAdsShowStart, then onUnityAdsShowComplete with COMPLETED;
     * NOT_READY if none is loaded.
     */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        post(() -> {
            if (!loaded.remove(placementId)) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement not ready");
                return;
            }
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static String getGameId() {
        return gameId;
    }
}
