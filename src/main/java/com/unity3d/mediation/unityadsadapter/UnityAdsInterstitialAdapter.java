/*
 * Adapts Unity Ads interstitials for one placement to the mediation interface through a
 * UnityAdsApi, by default the shared UnityAdsApiImpl.instance. Each load rebuilds metadata from
 * the configuration and then asks Unity Ads for the placement; show plays it in the context given
 * to show. Unity callbacks are passed one way to the mediation listeners, with UnityAdsErrorMapper
 * turning Unity errors into mediation codes and messages.
 */
package com.unity3d.mediation.unityadsadapter;

import android.content.Context;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.unityadsadapter.api.UnityAdsApi;
import com.unity3d.mediation.unityadsadapter.api.UnityAdsApiImpl;
import com.unity3d.mediation.unityadsadapter.api.UnityAdsErrorMapper;

/**
 * Creates Unity Ads interstitial ads for the "placementId" parameter.
 */
public class UnityAdsInterstitialAdapter implements IMediationInterstitialAdapter {

    private final UnityAdsApi api;

    public UnityAdsInterstitialAdapter() {
        this(UnityAdsApiImpl.instance);
    }

    UnityAdsInterstitialAdapter(UnityAdsApi api) {
        this.api = api;
    }

    @Override
    public IMediationInterstitialAd createInterstitialAd(final Context context, final MediationAdapterConfiguration configuration) {
        // Read once when the ad is created; a missing parameter leaves it null, and load, show and
        // getAdSourceInstance all use that null.
        final String placementId = configuration.getAdapterParameter("placementId");

        return new IMediationInterstitialAd() {
            @Override
            public String getAdSourceInstance() { return placementId; }

            @Override
            public void load(final IMediationInterstitialLoadListener listener) {
                // Rebuilt on every load, so metadata from the configuration is set again before
                // each request.
                api.buildMetaData(context, configuration);
                api.load(placementId, new UnityAdsLoadOptions(), new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        listener.onLoaded();
                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        // This placementId is the callback's argument, which shadows the one
                        // captured above.
                        listener.onFailed(UnityAdsErrorMapper.toAdapterLoadError(error), UnityAdsErrorMapper.loadErrorMessage(error, message, placementId));
                    }
                });
            }

            @Override
            public void show(Context context, final IMediationInterstitialShowListener listener) {
                // Shows with the context passed to show, not the one captured at creation.
                api.show(context, placementId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        listener.onFailed(UnityAdsErrorMapper.toShowError(error), UnityAdsErrorMapper.showErrorMessage(error, message));
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        // The start of showing fires both onShown and onImpression, in that order,
                        // because none of the other Unity callbacks here reports an impression.
                        listener.onShown();
                        listener.onImpression();
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                        listener.onClicked();
                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // The completion state, such as skipped or completed, is not examined:
                        // every completion closes the ad.
                        listener.onClosed();
                    }
                });
            }
        };
    }
}
