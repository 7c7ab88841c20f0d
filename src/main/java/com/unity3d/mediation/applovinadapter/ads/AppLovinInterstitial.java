package com.unity3d.mediation.applovinadapter.ads;

import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * AppLovin interstitial, a wrapper for the AppLovin SDK interstitial ad dialog
 * that forwards its callbacks to the Mediation listeners.
 */
public class AppLovinInterstitial implements AppLovinInterstitialAdapter, AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener {
    private final AppLovinSdk sdk;
    /**
     * Created once per instance and reused for every show.
     */
    private final AppLovinInterstitialAdDialog dialog;

    /**
     * Set by adReceived and never cleared here, so once non-null, every showAd renders it.
     */
    private AppLovinAd ad;

    // Listeners to proxy callbacks from AppLovin.
    private IMediationInterstitialShowListener showListener;
    /**
     * Each loadAd or showAd call replaces these, so callbacks go to the most recent listener.
     */
    private IMediationInterstitialLoadListener loadListener;

    /**
     * Creates an AppLovinInterstitial instance.
     * @param applicationContext Context which can be used to initialize with the SDK.
     * @param sdk AppLovin sdk object required for constructing different types ads.
     */
    public AppLovinInterstitial(Context applicationContext, AppLovinSdk sdk) {
        this.sdk = sdk;
        // Listeners are attached to the dialog once, so this object receives display and click
        // events for every show.
        dialog = AppLovinInterstitialAd.create(sdk, applicationContext);
        dialog.setAdDisplayListener(this);
        dialog.setAdClickListener(this);
    }

    /**
     * Shows the interstitial, the success of the operation is notified via listener.
     * @param listener showing operation result.
     */
    @Override
    public void showAd(IMediationInterstitialShowListener listener) {
        // Stored before the null check so the same listener receives either the failure or the
        // later display callbacks.
        showListener = listener;

        if (ad != null) {
            dialog.showAndRender(ad);
        } else {
            showListener.onFailed(ShowError.AD_NOT_LOADED, "AppLovin experienced a show error: Ad is null");
        }
    }

    /**
     * Callback when the interstitial is clicked.
     * @param interstitialAd interstitial.
     */
    @Override
    public void adClicked(AppLovinAd interstitialAd) {
        if (showListener != null) {
            showListener.onClicked();
        }
    }

    /**
     * Callback when the interstitial is displayed.
     * @param interstitialAd interstitial.
     */
    @Override
    public void adDisplayed(AppLovinAd interstitialAd) {
        if (showListener != null) {
            // Displaying reports both shown and impression, in that order.
            showListener.onShown();
            showListener.onImpression();
        }
    }

    /**
     * Callback when the interstitial is hidden/closed.
     * @param interstitialAd interstitial.
     */
    @Override
    public void adHidden(AppLovinAd interstitialAd) {
        if (showListener != null) {
            showListener.onClosed();
        }
    }

    /**
     * Callback when an interstitial loads successfully.
     * @param interstitialAd An interstitial that was load.
     */
    @Override
    public void adReceived(AppLovinAd interstitialAd) {
        // Stored even when no load listener is set, so showAd can still render it.
        ad = interstitialAd;
        if (loadListener != null) {
            loadListener.onLoaded();
        }
    }

    /**
     * Loads the interstitial with AppLovin zone id, the availability notified via listener.
     * @param zoneId AppLovin zone ID
     * @param listener loading operation result.
     */
    @Override
    public void loadAd(String zoneId, IMediationInterstitialLoadListener listener) {
        loadListener = listener;
        // This object is the load callback, so the result arrives via adReceived or
        // failedToReceiveAd.
        sdk.getAdService().loadNextAdForZoneId(zoneId, this);
    }

    /**
     * Callback when an interstitial fails to load.
     * @param errorCode error ID.
     */
    @Override
    public void failedToReceiveAd(int errorCode) {
        // Without a prior loadAd there is no listener, and the failure is dropped.
        if (this.loadListener != null) {
            loadListener.onFailed(
                    AppLovinErrors.mapLoadError(errorCode),
                    AppLovinErrors.formatErrorMessage(errorCode)
            );
        }
    }
}
