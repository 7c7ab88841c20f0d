package com.unity3d.mediation.unityadsadapter.api;

import android.content.Context;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/**
 * An interface that wraps the Unity Ads API.
 */
public interface UnityAdsApi {

    /**
     * @see com.unity3d.ads.UnityAds#show(Activity, String, UnityAdsShowOptions, IUnityAdsShowListener)
     */
    public void show(final Context context, final String placementId, final UnityAdsShowOptions options, final IUnityAdsShowListener listener);

    /**
     * Builds {@link com.unity3d.ads.metadata.MetaData} object to tailor ads based on the privacy settings.
     *
     * @param context The context.
     * @param configuration The configuration settings.
     * @return {@link MetaData} object to control UnityAds privacy settings.
     */
    public MetaData buildMetaData(final Context context, final MediationAdapterConfiguration configuration);

    /**
     * @see com.unity3d.ads.UnityAds#initialize(Context, String, boolean, boolean, IUnityAdsInitializationListener)
     */
    public void initialize(final Context context, final String gameId, final boolean testMode, final boolean enablePerPlacementLoad, final IUnityAdsInitializationListener listener);

    /**
     * @see com.unity3d.ads.UnityAds#load(String, UnityAdsLoadOptions, IUnityAdsLoadListener)
     */
    public void load(final String placementId, final UnityAdsLoadOptions options, final IUnityAdsLoadListener listener);

    /**
     * @see com.unity3d.ads.UnityAds#getPlacementState(String)
     */
    public UnityAds.PlacementState getPlacementState(final String placementId);

    /**
     * @see com.unity3d.ads.UnityAds#isInitialized()
     */
    public boolean isInitialized();
}
