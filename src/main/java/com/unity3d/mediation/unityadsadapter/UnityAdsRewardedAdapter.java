/*
 * Wraps the Unity Ads SDK's rewarded ads in the mediation rewarded-ad interface. createRewardedAd
 * reads the placement id from the adapter configuration and returns an ad object that captures it
 * together with the context, the configuration and the adapter's api. That object's load and show
 * each call the UnityAdsApi with fresh option objects. Each Unity Ads callback is turned into
 * calls on the mediation listener passed to that load or show.
 */
package com.unity3d.mediation.unityadsadapter;

import android.content.Context;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.unityadsadapter.api.UnityAdsApi;
import com.unity3d.mediation.unityadsadapter.api.UnityAdsApiImpl;
import com.unity3d.mediation.unityadsadapter.api.UnityAdsErrorMapper;

/**
 * Creates Unity Ads rewarded ads for the "placementId" parameter. A show completed to the end
 * rewards the user before the ad closes.
 */
public class UnityAdsRewardedAdapter implements IMediationRewardedAdapter {

    /**
     * Unity Ads names no reward; the reward is one of no particular type.
     */
    private static final IMediationReward REWARD = new IMediationReward() {
        // Reported as a string, and the same instance is handed to every rewarded listener.
        @Override
        public String getAmount() { return "1.0"; }

        @Override
        public String getType() { return ""; }
    };

    /**
     * Every metadata, load and show call made by the ads this adapter creates goes through this
     * object, so a different UnityAdsApi changes all SDK traffic.
     */
    private final UnityAdsApi api;

    public UnityAdsRewardedAdapter() {
        this(UnityAdsApiImpl.instance);
    }

    /**
     * Package-private, so code in this package can supply its own UnityAdsApi instead of the
     * shared UnityAdsApiImpl.instance.
     */
    UnityAdsRewardedAdapter(UnityAdsApi api) {
        this.api = api;
    }

    @Override
    public IMediationRewardedAd createRewardedAd(final Context context, final MediationAdapterConfiguration configuration) {
        // Read once here; every later load and show reuses this value, and getAdSourceInstance
        // reports it.
        final String placementId = configuration.getAdapterParameter("placementId");

        return new IMediationRewardedAd() {
            @Override
            public String getAdSourceInstance() { return placementId; }

            @Override
            public void load(final IMediationRewardedLoadListener listener) {
                // Metadata is rebuilt from the configuration on each load, before the load request
                // goes out.
                api.buildMetaData(context, configuration);
                api.load(placementId, new UnityAdsLoadOptions(), new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        listener.onLoaded();
                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        // Load error messages include the placement id, unlike the show error
                        // messages below.
                        listener.onFailed(UnityAdsErrorMapper.toAdapterLoadError(error), UnityAdsErrorMapper.loadErrorMessage(error, message, placementId));
                    }
                });
            }

            @Override
            public void show(Context context, final IMediationRewardedShowListener listener) {
                api.show(context, placementId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        listener.onFailed(UnityAdsErrorMapper.toShowError(error), UnityAdsErrorMapper.showErrorMessage(error, message));
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        // Shown and impression both fire when playback starts, so an impression
                        // counts even if the user later skips.
                        listener.onShown();
                        listener.onImpression();
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                        listener.onClicked();
                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // Only a COMPLETED show earns the reward; any other completion state, such
                        // as SKIPPED, goes straight to close.
                        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                            listener.onUserRewarded(REWARD);
                        }
                        // Close follows in every case, after the reward when there is one, so
                        // listeners see onUserRewarded before onClosed.
                        listener.onClosed();
                    }
                });
            }
        };
    }
}
