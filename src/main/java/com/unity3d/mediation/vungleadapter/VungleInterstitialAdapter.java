/*
 * Builds mediation interstitial ads backed by Vungle. createInterstitialAd reads the app id,
 * consent and placement id from the configuration once and gets a per-placement ad object from the
 * SDK wrapper. It then returns an anonymous ad whose load first initializes the Vungle SDK if
 * needed and only then loads. show is passed straight to the Vungle ad object. The wrapper is this
 * adapter's only state and is shared by every ad it creates.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.vungleadapter.sdk.VungleConfig;
import com.unity3d.mediation.vungleadapter.sdk.VungleInterstitialAd;
import com.unity3d.mediation.vungleadapter.sdk.VungleSdkWrapper;
import com.unity3d.mediation.vungleadapter.sdk.VungleSdkWrapperImpl;

public class VungleInterstitialAdapter implements IMediationInterstitialAdapter {

    private final VungleSdkWrapper sdkWrapper;

    /**
     * The public no-argument constructor uses the real Vungle wrapper; the package-private one
     * below accepts any VungleSdkWrapper.
     */
    public VungleInterstitialAdapter() {
        this(new VungleSdkWrapperImpl());
    }

    VungleInterstitialAdapter(final VungleSdkWrapper sdkWrapper){
        this.sdkWrapper = sdkWrapper;
    }

    /**
     * Returns an instance of a Vungle interstitial ad.
     */
    @Override
    public IMediationInterstitialAd createInterstitialAd(final Context context, final MediationAdapterConfiguration configuration) {
        final VungleConfig vungleConfig = VungleConfig.fromConfiguration(configuration);
        // The placement id comes from the "placementId" adapter parameter and is also reported as
        // the ad source instance.
        final String placementId = configuration.getAdapterParameter("placementId");

        // One Vungle ad object is made per created ad, so every load and show on the returned ad
        // share its stored listeners.
        final VungleInterstitialAd interstitialAd = sdkWrapper.getInterstitialAd(placementId);

        return new IMediationInterstitialAd() {
            @Override
            public String getAdSourceInstance() { return placementId; }

            @Override
            public void load(final IMediationInterstitialLoadListener listener) {
                // Initialization is checked on each load, not at creation. An ad created before
                // the SDK is ready therefore triggers init on its first load.
                if (sdkWrapper.isInitialized()) {
                    interstitialAd.load(listener);
                } else {
                    sdkWrapper.init(context, vungleConfig, new IMediationInitializationListener() {
                        @Override
                        public void onFailed(AdapterInitializationError reason, String message) {
                            // An init failure is reported as a load failure with
                            // INITIALIZATION_ERROR, with the init reason and message in the text,
                            // and no load is attempted.
                            listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "Vungle experienced a load error: " + reason + " : " + message);
                        }

                        @Override
                        public void onInitialized() {
                            interstitialAd.load(listener);
                        }
                    });
                }
            }

            @Override
            public void show(final Context context, final IMediationInterstitialShowListener listener) {
                // The context passed to show is not used; the Vungle ad object checks whether it
                // can play and reports any failure itself.
                interstitialAd.show(listener);
            }
        };
    }
}
