/*
 * Builds mediation rewarded ads backed by Vungle, working the same way as the interstitial
 * adapter. Each created ad holds one Vungle rewarded object for its placement. The ad's load makes
 * sure the SDK is initialized, running init with the config built from the mediation
 * configuration, and loads once init succeeds. show goes straight to the Vungle object, which also
 * reports the reward.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.vungleadapter.sdk.VungleConfig;
import com.unity3d.mediation.vungleadapter.sdk.VungleRewardedAd;
import com.unity3d.mediation.vungleadapter.sdk.VungleSdkWrapper;
import com.unity3d.mediation.vungleadapter.sdk.VungleSdkWrapperImpl;

public class VungleRewardedAdapter implements IMediationRewardedAdapter {

    private final VungleSdkWrapper sdkWrapper;

    /**
     * The no-argument constructor wires in the real SDK wrapper; the package-private constructor
     * takes another implementation.
     */
    public VungleRewardedAdapter() {
        this(new VungleSdkWrapperImpl());
    }

    VungleRewardedAdapter(final VungleSdkWrapper sdkWrapper) {
        this.sdkWrapper = sdkWrapper;
    }

    @Override
    public IMediationRewardedAd createRewardedAd(final Context context, final MediationAdapterConfiguration configuration) {
        final VungleConfig vungleConfig = VungleConfig.fromConfiguration(configuration);
        // Read from the "placementId" adapter parameter; the same value is returned from
        // getAdSourceInstance.
        final String placementId = configuration.getAdapterParameter("placementId");

        // Created once here, so repeated load or show calls on the returned ad reuse this object
        // and its listener fields.
        final VungleRewardedAd rewardedAd = sdkWrapper.getRewardedAd(placementId);

        return new IMediationRewardedAd() {
            @Override
            public String getAdSourceInstance() { return placementId; }

            @Override
            public void load(final IMediationRewardedLoadListener listener) {
                // The SDK state is checked at load time, so init runs lazily on the first load
                // after the SDK is found uninitialized.
                if (sdkWrapper.isInitialized()) {
                    rewardedAd.load(listener);
                } else {
                    sdkWrapper.init(context, vungleConfig, new IMediationInitializationListener() {
                        @Override
                        public void onFailed(AdapterInitializationError reason, String message) {
                            // Init errors reach the caller as load failures with
                            // INITIALIZATION_ERROR; the rewarded load is skipped in that case.
                            listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "Vungle experienced a load error: " + reason + " : " + message);
                        }

                        @Override
                        public void onInitialized() {
                            rewardedAd.load(listener);
                        }
                    });
                }
            }

            @Override
            public void show(final Context context, final IMediationRewardedShowListener listener) {
                // The show context is ignored; readiness is checked inside the Vungle rewarded
                // object.
                rewardedAd.show(listener);
            }
        };
    }
}
