package com.unity3d.mediation.admobadapter.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * AdMobInterstitial wrapper which provides interstitial ad API for ad operations.
 */
public class AdMobInterstitial implements InterstitialAdapter {

    /**
     * Set when a load succeeds and cleared once the ad is shown, so each successful load allows
     * one show.
     */
    private InterstitialAd interstitialAd;

    /**
     * Loads the interstitial with AdMob config, the availability notified via listener.
     * @param context which can be used to get resources.
     * @param config configuration used for loading an ad.
     * @param listener loading operation result.
     */
    @Override
    public void loadAd(
            Context context,
            AdMobConfig config,
            IMediationInterstitialLoadListener listener)
    {
        String adUnitId = config.getAdUnitId();

        // A missing ad unit is rejected before calling AdMob, so the listener gets a parameter
        // failure instead of a network error.
        if (adUnitId.isEmpty()) {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Admob load failure. AdUnit is empty.");
            return;
        }

        // The application context keeps the pending load from holding on to a short-lived context
        // such as an Activity.
        InterstitialAd.load(context.getApplicationContext(), adUnitId, config.buildRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                super.onAdLoaded(ad);
                // A later load replaces any ad that was loaded but not yet shown.
                interstitialAd = ad;
                listener.onLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                listener.onFailed(AdMobErrorMapper.toAdapterLoadError(loadAdError), AdMobErrorMapper.formatLoadError(loadAdError));
            }
        });
    }

    /**
     * Shows the interstitial, the success of the operation is notified via listener.
     * @param activity which can be used to route ad events and present ad in.
     * @param listener showing operation result.
     * @throws IllegalStateException when interstitial is not loaded.
     */
    @Override
    public void showAd(Activity activity, IMediationInterstitialShowListener listener) throws IllegalStateException {
        if (interstitialAd == null) {
            // Thrown if no load has succeeded, or if the loaded ad was already shown, since it is
            // cleared on show.
            throw new IllegalStateException();
        }

        // The callback is registered before show() so no full-screen event is missed.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                listener.onClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                listener.onFailed(AdMobErrorMapper.toShowError(adError), AdMobErrorMapper.formatAdError(adError));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                listener.onImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Cleared when the ad is shown, not when it is dismissed, so a second showAd
                // during display throws instead of reshowing the same ad.
                interstitialAd = null;
                listener.onShown();
            }
        });

        interstitialAd.show(activity);
    }
}
