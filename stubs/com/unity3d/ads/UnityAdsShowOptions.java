/* Stand-in for the Unity Ads SDK's UnityAdsShowOptions: the adapters pass it without options. */
package com.unity3d.ads;

/**
 * Options of {@link UnityAds#show}.
 */
public class UnityAdsShowOptions {
}
