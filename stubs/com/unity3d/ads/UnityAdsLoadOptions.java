/* Stand-in for the Unity Ads SDK's UnityAdsLoadOptions: the adapters pass it without options. */
package com.unity3d.ads;

/**
 * Options of {@link UnityAds#load}.
 */
public class UnityAdsLoadOptions {
}
