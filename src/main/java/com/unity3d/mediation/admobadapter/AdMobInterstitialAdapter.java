/*
 * Wraps AdMob interstitials behind the mediation interface. Each created ad builds an AdMobConfig
 * from the line item's parameters and gets its own InterstitialAdapter from the factory, then
 * forwards load and show to that adapter. The factory is either the public constructor's default
 * or one supplied through the package-private constructor. A show attempt without a loaded ad is
 * reported as AD_NOT_LOADED instead of an exception.
 */
package com.unity3d.mediation.admobadapter;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.admobadapter.ads.AdMobConfig;
import com.unity3d.mediation.admobadapter.ads.AdMobDefaultFactory;
import com.unity3d.mediation.admobadapter.ads.AdMobFactory;
import com.unity3d.mediation.admobadapter.ads.InterstitialAdapter;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * Creates AdMob interstitial ads, each loaded and shown through its own AdMob InterstitialAdapter.
 */
public class AdMobInterstitialAdapter implements IMediationInterstitialAdapter {

    private final AdMobFactory factory;

    public AdMobInterstitialAdapter() {
        this(new AdMobDefaultFactory());
    }

    AdMobInterstitialAdapter(AdMobFactory factory) {
        this.factory = factory;
    }

    @Override
    public IMediationInterstitialAd createInterstitialAd(final Context context, final MediationAdapterConfiguration configuration) {
        final AdMobConfig config = new AdMobConfig(configuration);
        // Created once per ad, so every load and show of this ad goes to the same
        // InterstitialAdapter.
        final InterstitialAdapter interstitialAd = factory.createInterstitialAdapter();

        return new IMediationInterstitialAd() {
            @Override
            public String getAdSourceInstance() { return config.getAdUnitId(); }

            @Override
            public void load(IMediationInterstitialLoadListener listener) {
                interstitialAd.loadAd(context, config, listener);
            }

            @Override
            public void show(Context context, IMediationInterstitialShowListener listener) {
                // showAd throws when no loaded ad is left to show.
                try {
                    // The show context must be an Activity; any other Context makes this cast
                    // throw ClassCastException, which the catch below does not handle.
                    interstitialAd.showAd((Activity) context, listener);
                } catch (IllegalStateException e) {
                    listener.onFailed(ShowError.AD_NOT_LOADED, "AdMob experienced a show error: Ad is not loaded");
                }
            }
        };
    }
}
