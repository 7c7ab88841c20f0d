/*
 * Binds the shared WaterfallAd flow to the interstitial format: it creates each line item's ad
 * through the network's interstitial adapter, turns adapter load callbacks into ItemListener
 * calls, and passes the waterfall's final outcome to the listener given to load. show takes the
 * loaded ad once and relays the network's show callbacks to the app's listener, reporting shows
 * and show failures to diagnostics on the way.
 */
package com.unity3d.mediation;

import android.app.Activity;

import app.diagnostics.proto.events.DiagnosticsEnums;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * An interstitial ad unit the app loads and shows through mediation.
 */
public class InterstitialAd extends WaterfallAd<IMediationInterstitialAd> {
    private IInterstitialAdLoadListener loadListener;

    public InterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId, DiagnosticsEnums.AdUnitType.AD_UNIT_TYPE_INTERSTITIAL);
    }

    public void load(IInterstitialAdLoadListener listener) {
        // Each call replaces the listener, and onLoaded and onFailedLoad read this field, so load
        // must run before the waterfall can report an outcome.
        loadListener = listener;
        startLoad();
    }

    public void show(IInterstitialAdShowListener listener) {
        IMediationInterstitialAd ad = takeLoadedAd();
        // With no loaded ad, or after an earlier show already took it, the listener fails at once
        // with AD_NOT_LOADED and no diagnostics event is sent.
        if (ad == null) {
            listener.onInterstitialFailedShow(this, ShowError.AD_NOT_LOADED, "No interstitial ad is loaded");
            return;
        }
        ad.show(activity, new IMediationInterstitialShowListener() {
            @Override
            public void onShown() {
                reportShown();
                listener.onInterstitialShowed(InterstitialAd.this);
            }

            // Impressions are not passed on to the app.
            @Override
            public void onImpression() {
            }

            @Override
            public void onClicked() {
                listener.onInterstitialClicked(InterstitialAd.this);
            }

            @Override
            public void onClosed() {
                listener.onInterstitialClosed(InterstitialAd.this);
            }

            @Override
            public void onFailed(ShowError error, String message) {
                reportShowFailed(error);
                listener.onInterstitialFailedShow(InterstitialAd.this, error, message);
            }
        });
    }

    @Override
    IMediationInterstitialAd createAd(AdNetwork network, MediationAdapterConfiguration configuration) {
        IMediationInterstitialAdapter adapter = MediationAdaptersManager.INSTANCE.getInterstitialAdapter(network);
        // A network without an interstitial adapter yields null, which the waterfall treats as a
        // failed line item before moving to the next.
        return adapter == null ? null : adapter.createInterstitialAd(activity, configuration);
    }

    @Override
    String adSourceInstance(IMediationInterstitialAd ad) {
        return ad.getAdSourceInstance();
    }

    @Override
    void loadAd(IMediationInterstitialAd ad, ItemListener listener) {
        // The network's load callbacks are forwarded unchanged, so its success or failure drives
        // the waterfall's next step.
        ad.load(new IMediationInterstitialLoadListener() {
            @Override
            public void onLoaded() {
                listener.onLoaded();
            }

            @Override
            public void onFailed(AdapterLoadError error, String message) {
                listener.onFailed(error, message);
            }
        });
    }

    @Override
    void onLoaded() {
        loadListener.onInterstitialLoaded(this);
    }

    @Override
    void onFailedLoad(LoadError error, String message) {
        loadListener.onInterstitialFailedLoad(this, error, message);
    }
}
