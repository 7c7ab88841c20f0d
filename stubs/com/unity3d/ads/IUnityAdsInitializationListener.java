/* Stand-in for the Unity Ads SDK's IUnityAdsInitializationListener: only what a caller needs. */
package com.unity3d.ads;

/**
 * Result of {@link UnityAds#initialize}.
 */
public interface IUnityAdsInitializationListener {

    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
