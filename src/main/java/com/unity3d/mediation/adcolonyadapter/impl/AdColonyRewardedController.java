/*
 * Mirrors the interstitial controller for rewarded ads, adding the confirmation and result dialog
 * options at load and a reward callback at show. AdColony keeps one reward listener for the whole
 * SDK, so each show installs this controller's handler and the controller that showed last
 * receives rewards. A reward is passed on only when AdColony marks it successful.
 */
package com.unity3d.mediation.adcolonyadapter.impl;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyZone;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public class AdColonyRewardedController implements RewardedAdController {
    /**
     * Replaced only when a request fills, so a no-fill keeps any earlier ad.
     */
    private AdColonyInterstitial ad;
    private IMediationRewardedLoadListener loadListener;
    private IMediationRewardedShowListener showListener;

    private final AdColonyInterstitialListener adListener = new AdColonyInterstitialListener() {
        @Override
        public void onClicked(AdColonyInterstitial ad) {
            if (showListener != null) {
                showListener.onClicked();
            }
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            if (showListener != null) {
                showListener.onClosed();
            }
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            if (showListener != null) {
                // Opening counts as both shown and an impression.
                showListener.onShown();
                showListener.onImpression();
            }
        }

        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            // Stored before onLoaded so that a show started from that callback finds the ad.
            AdColonyRewardedController.this.ad = ad;
            if (loadListener != null) {
                loadListener.onLoaded();
            }
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            if (loadListener != null) {
                loadListener.onFailed(AdapterLoadError.NO_FILL, "AdColony experienced a load error : Request not filled for zone " + zone.getZoneID());
            }
        }
    };

    private boolean isAdAvailable() {
        return ad != null && !ad.isExpired();
    }

    private void handleReward(AdColonyReward reward)
    {
        // An unsuccessful reward is dropped without notifying the show listener.
        if (reward.success())
        {
            showListener.onUserRewarded(new AdColonyMediationReward(reward));
        }
    }

    @Override
    public void show(IMediationRewardedShowListener listener) {
        showListener = listener;
        // Installed before the availability check and before the ad plays, so a reward earned
        // during playback reaches this controller.
        AdColony.setRewardListener(this::handleReward);
        if (isAdAvailable())
        {
            ad.show();
        }
        else
        {
            listener.onFailed(ShowError. AD_NOT_LOADED, "AdColony Ad is null or has expired");
        }
    }

    @Override
    public void load(AdColonyRewardedParams params, IMediationRewardedLoadListener listener) {
        loadListener = listener;

        AdColonyAdOptions adOptions = new AdColonyAdOptions();

        // Both flags default to false when absent from the configuration, so the dialogs stay off
        // unless enabled.
        adOptions.enableConfirmationDialog(params.isConfirmationDialogEnabled());
        adOptions.enableResultsDialog(params.isResultDialogEnabled());
        if (params.adm() != null && !params.adm().isEmpty()) {
            adOptions.setOption("adm", params.adm());
        }
        // The zone ID is not rechecked here, because RewardedLoadInitListener validates it before
        // calling load.
        AdColony.requestInterstitial(params.zoneId(), adListener, adOptions);
    }
}
