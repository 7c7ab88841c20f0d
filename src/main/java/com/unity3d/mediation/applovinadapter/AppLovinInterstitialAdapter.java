/*
 * Wraps AppLovin interstitials for one zone, using an AppLovinFactory that by default is the
 * process-wide wrapper from AppLovinInitAdapter. Loading first checks whether that wrapper's SDK
 * is initialized; if not, it initializes the SDK with this ad's config before loading. An
 * initialization failure is reported as a load failure. The network interstitial object is created
 * only when loading starts, and show needs that object, so show must come after a load that got
 * that far.
 */
package com.unity3d.mediation.applovinadapter;

import android.content.Context;

import com.unity3d.mediation.applovinadapter.ads.AppLovinConfig;
import com.unity3d.mediation.applovinadapter.ads.AppLovinFactory;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * Creates AppLovin interstitial ads for a zone. If the AppLovin SDK is not yet initialized, it is
 * initialized on the first load.
 */
public class AppLovinInterstitialAdapter implements IMediationInterstitialAdapter {

    private final AppLovinFactory sdkWrapper;

    public AppLovinInterstitialAdapter() {
        // Shares the static SDK_WRAPPER, so initialization done by AppLovinInitAdapter or by any
        // other AppLovin ad is seen here.
        this(AppLovinInitAdapter.SDK_WRAPPER);
    }

    AppLovinInterstitialAdapter(AppLovinFactory sdkWrapper) {
        this.sdkWrapper = sdkWrapper;
    }

    @Override
    public IMediationInterstitialAd createInterstitialAd(final Context context, final MediationAdapterConfiguration configuration) {
        final AppLovinConfig config = AppLovinConfig.fromConfiguration(configuration);

        return new IMediationInterstitialAd() {
            /** Created at load, once the SDK it is made from exists. */
            private com.unity3d.mediation.applovinadapter.ads.AppLovinInterstitialAdapter interstitialAd;

            @Override
            public String getAdSourceInstance() { return config.getZoneId(); }

            @Override
            public void load(final IMediationInterstitialLoadListener listener) {
                // When the SDK is already initialized, the ad loads straight away without calling
                // initialize again.
                if (sdkWrapper.isInitialized()) {
                    loadAd(listener);
                    return;
                }
                sdkWrapper.initialize(context, config, new IMediationInitializationListener() {
                    @Override
                    public void onFailed(AdapterInitializationError reason, String message) {
                        // Example: reason ADAPTER_PARAM_FAILURE with message "m" gives
                        // INITIALIZATION_ERROR and "AppLovin experienced a load error:
                        // ADAPTER_PARAM_FAILURE : m".
                        listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "AppLovin experienced a load error: " + reason + " : " + message);
                    }

                    @Override
                    public void onInitialized() {
                        loadAd(listener);
                    }
                });
            }

            private void loadAd(IMediationInterstitialLoadListener listener) {
                // Each load replaces the previous interstitial object, so show uses the one from
                // the latest load.
                interstitialAd = sdkWrapper.createInterstitialAdapter(context);
                interstitialAd.loadAd(config.getZoneId(), listener);
            }

            @Override
            public void show(Context context, IMediationInterstitialShowListener listener) {
                // The ad shows in the context it was created with.
                interstitialAd.showAd(listener);
            }
        };
    }
}
