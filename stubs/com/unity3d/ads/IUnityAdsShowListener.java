/* Stand-in for the Unity Ads SDK's IUnityAdsShowListener: only what a caller needs. */
package com.unity3d.ads;

/**
 * Events of {@link UnityAds#show}.
 */
public interface IUnityAdsShowListener {

    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);

    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowClick(String placementId);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);
}
