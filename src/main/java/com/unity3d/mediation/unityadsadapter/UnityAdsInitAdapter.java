/*
 * Bridges mediation initialization to Unity Ads through a UnityAdsApi, by default the shared
 * UnityAdsApiImpl.instance. Metadata is built from the configuration first. Then initialize runs
 * with the gameId parameter, and its completion or failure is passed on to the mediation listener.
 */
package com.unity3d.mediation.unityadsadapter;

import android.content.Context;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.unityadsadapter.api.UnityAdsApi;
import com.unity3d.mediation.unityadsadapter.api.UnityAdsApiImpl;

/**
 * Initializes Unity Ads with the "gameId" parameter, after handing it the privacy consents.
 * Unity Ads gives no header-bidding token here.
 */
public class UnityAdsInitAdapter implements IMediationInitializationAdapter {

    private final UnityAdsApi api;

    public UnityAdsInitAdapter() {
        this(UnityAdsApiImpl.instance);
    }

    /**
     * Package-private, so same-package code can substitute another UnityAdsApi.
     */
    UnityAdsInitAdapter(UnityAdsApi api) {
        this.api = api;
    }

    @Override
    public String getHeaderBiddingToken(Context context) {
        return null;
    }

    @Override
    public void initialize(Context context, final IMediationInitializationListener listener, MediationAdapterConfiguration configuration) {
        // Runs before initialize, so the metadata is already set when the SDK starts.
        api.buildMetaData(context, configuration);
        // Not in test mode; ads are loaded per placement.
        api.initialize(context, configuration.getAdapterParameter("gameId"), false, true, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                listener.onInitialized();
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                // Every Unity Ads error maps to ADAPTER_AD_NETWORK_ERROR, and the Unity error and
                // message survive only in the text. For example, code X with message "m" gives
                // "UnityAds initialization error with code (X) and message (m)".
                listener.onFailed(AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR,
                        "UnityAds initialization error with code (" + error + ") and message (" + message + ")");
            }
        });
    }
}
