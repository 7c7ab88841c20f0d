/*
 * Wraps one ironSource interstitial for the mediation layer. load needs an Activity context. It
 * then either loads directly, or first initializes the SDK through the owning adapter's wrapper
 * and lets InterstitialLoadInitListener run the load afterwards. show passes straight to the
 * wrapped ad.
 */
package com.unity3d.mediation.ironsourceadapter;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.ironsourceadapter.ad.InterstitialAd;
import com.unity3d.mediation.ironsourceadapter.ad.IronSourceConfig;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

class IronSourceInterstitialAd implements IMediationInterstitialAd {

    /**
     * Supplies the shared sdkWrapper that load uses to check for and trigger initialization.
     */
    final IronSourceInterstitialAdapter adapter;
    final Context context;
    final InterstitialAd interstitialAd;
    final IronSourceConfig config;

    IronSourceInterstitialAd(IronSourceInterstitialAdapter adapter, Context context, InterstitialAd interstitialAd, IronSourceConfig config) {
        this.adapter = adapter;
        this.context = context;
        this.interstitialAd = interstitialAd;
        this.config = config;
    }

    @Override
    public String getAdSourceInstance() {
        return config.getInstanceId();
    }


    @Override
    public void load(IMediationInterstitialLoadListener listener) {
        // This check comes first so that both load paths, including the deferred one in
        // InterstitialLoadInitListener, can safely cast context to Activity.
        if (!(context instanceof Activity)) {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "IronSource requires an activity context for its ad load operation");
            return;
        }

        if (adapter.sdkWrapper.isInitialized()) {
            interstitialAd.load((Activity) context, listener);
            return;
        }

        // Initialization gets the application context, while the deferred load still uses the
        // stored Activity.
        adapter.sdkWrapper.initialize(context.getApplicationContext(), config, new InterstitialLoadInitListener(this, listener));
    }

    @Override
    public void show(Context context, IMediationInterstitialShowListener listener) {
        // The context argument is ignored here; only the listener reaches the wrapped ad.
        interstitialAd.show(listener);
    }
}
