/*
 * Wraps AppLovin rewarded ads for one zone on top of an AppLovinFactory, by default the shared
 * SDK_WRAPPER of AppLovinInitAdapter. If the wrapper reports the SDK is not initialized, load
 * initializes it first. It then creates a rewarded object bound to the zone id and loads it.
 * Initialization failures surface as INITIALIZATION_ERROR load failures. Show forwards to the
 * object made by the last load, so calling it before such a load meets a null field.
 */
package com.unity3d.mediation.applovinadapter;

import android.content.Context;

import com.unity3d.mediation.applovinadapter.ads.AppLovinConfig;
import com.unity3d.mediation.applovinadapter.ads.AppLovinFactory;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * Creates AppLovin rewarded ads for a zone. If the AppLovin SDK is not yet initialized, it is
 * initialized on the first load.
 */
public class AppLovinRewardedAdapter implements IMediationRewardedAdapter {

    private final AppLovinFactory sdkWrapper;

    public AppLovinRewardedAdapter() {
        this(AppLovinInitAdapter.SDK_WRAPPER);
    }

    /**
     * Package-private, so same-package code can pass a different AppLovinFactory instead of the
     * shared one.
     */
    AppLovinRewardedAdapter(AppLovinFactory sdkWrapper) {
        this.sdkWrapper = sdkWrapper;
    }

    @Override
    public IMediationRewardedAd createRewardedAd(final Context context, final MediationAdapterConfiguration configuration) {
        final AppLovinConfig config = AppLovinConfig.fromConfiguration(configuration);

        return new IMediationRewardedAd() {
            /** Created at load, once the SDK it is made from exists. */
            private com.unity3d.mediation.applovinadapter.ads.AppLovinRewardedAdapter rewardedAd;

            @Override
            public String getAdSourceInstance() { return config.getZoneId(); }

            @Override
            public void load(final IMediationRewardedLoadListener listener) {
                if (sdkWrapper.isInitialized()) {
                    loadAd(listener);
                    return;
                }
                // The init listener runs loadAd only on success, so a failed initialization leaves
                // rewardedAd unset.
                sdkWrapper.initialize(context, config, new IMediationInitializationListener() {
                    @Override
                    public void onFailed(AdapterInitializationError reason, String message) {
                        listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "AppLovin experienced a load error: " + reason + " : " + message);
                    }

                    @Override
                    public void onInitialized() {
                        loadAd(listener);
                    }
                });
            }

            private void loadAd(IMediationRewardedLoadListener listener) {
                // Unlike the interstitial, the zone id is fixed when the rewarded object is
                // created and is not passed to loadAd.
                rewardedAd = sdkWrapper.createRewardedAdapter(config.getZoneId());
                rewardedAd.loadAd(listener);
            }

            @Override
            public void show(Context context, IMediationRewardedShowListener listener) {
                // The context given to show is forwarded here, not the one the ad was created
                // with.
                rewardedAd.showAd(context, listener);
            }
        };
    }
}
