/* Stand-in for the Unity Ads SDK's IUnityAdsLoadListener: only what a caller needs. */
package com.unity3d.ads;

/**
 * Result of {@link UnityAds#load}.
 */
public interface IUnityAdsLoadListener {

    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
