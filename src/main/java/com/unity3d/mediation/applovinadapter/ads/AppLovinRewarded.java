package com.unity3d.mediation.applovinadapter.ads;

import android.content.Context;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import java.util.Map;

/**
 * AppLovin rewarded ad, a wrapper for the AppLovin SDK incentivized interstitial
 * that forwards its callbacks to the Mediation listeners.
 */
public class AppLovinRewarded implements AppLovinRewardedAdapter, AppLovinAdLoadListener, AppLovinAdRewardListener,
        AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdVideoPlaybackListener {

    /**
     * Bound to one zone at construction. Every load and show on this instance uses that zone.
     */
    private final AppLovinIncentivizedInterstitial incentivizedInterstitial;
    private AppLovinAd ad;
    /**
     * Both this flag and reward must be set before the reward is reported. Each show starts
     * without them.
     */
    private boolean rewardGranted = false;
    private AppLovinReward reward = null;

    // Listeners to proxy callbacks from AppLovin.
    private IMediationRewardedLoadListener loadListener;
    /**
     * Each loadAd or showAd call replaces these, so callbacks go to the most recent listener.
     */
    private IMediationRewardedShowListener showListener;

    /**
     * Creates an AppLovinRewarded instance.
     * @param sdk AppLovin sdk object required for constructing rewarded ad.
     * @param zoneId ad unit zone ID.
     */
    public AppLovinRewarded(AppLovinSdk sdk, String zoneId) {
        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(zoneId, sdk);
    }

    /**
     * Notifies the IMediationRewardedShowListener onUserRewarded callback once the video
     * was fully watched and the reward was verified, in whichever order these arrive.
     */
    private synchronized void notifyUserRewarded() {
        // Reported only after both a full watch and a verified reward, so whichever callback
        // arrives second triggers it. showListener must already be set by showAd.
        if (rewardGranted && reward != null) {
            showListener.onUserRewarded(reward);
        }
    }


    ////////////////////////////////
    //AppLovinAdClickListener     //
    ////////////////////////////////
    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        if (showListener != null) {
            showListener.onClicked();
        }
    }

    ////////////////////////////////
    //AppLovinAdDisplayListener   //
    ////////////////////////////////
    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        if (showListener != null) {
            // Displaying reports both shown and impression, in that order.
            showListener.onShown();
            showListener.onImpression();
        }
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        if (showListener != null) {
            showListener.onClosed();
        }
    }

    ////////////////////////////////
    //AppLovinAdLoadListener      //
    ////////////////////////////////

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        // Stored even when no load listener is set, so showAd can still use it.
        ad = appLovinAd;
        if (loadListener != null) {
            loadListener.onLoaded();
        }
    }

    @Override
    public void loadAd(IMediationRewardedLoadListener listener) {
        loadListener = listener;
        // This object is the load callback, so the result arrives via adReceived or
        // failedToReceiveAd.
        incentivizedInterstitial.preload(this);
    }

    /**
     * Shows the rewarded interstitial, the success of the operation is notified via listener.
     * @param activity which can be used for showing rewarded interstitial.
     * @param listener showing operation result.
     */
    @Override
    public void showAd(Context activity, IMediationRewardedShowListener listener) {
        // Stored before the null check so the same listener receives either the failure or the
        // later callbacks.
        showListener = listener;
        rewardGranted = false;
        reward = null;
        if (ad != null) {
            // This object is passed as every listener, so all show, reward, playback, display and
            // click events land in this class.
            incentivizedInterstitial.show(
                    ad,
                    activity,
                    this,
                    this,
                    this,
                    this);
        } else {
            showListener.onFailed(ShowError.AD_NOT_LOADED, "AppLovin experienced a show error: Ad is null");
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        if (loadListener != null) {
            loadListener.onFailed(
                    AppLovinErrors.mapLoadError(errorCode),
                    AppLovinErrors.formatErrorMessage(errorCode)
            );
        }
    }

    ////////////////////////////////
    //AppLovinAdRewardListener    //
    ////////////////////////////////
    @Override
    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
        // Log AppLovin's show error.
        Logger.info("AppLovin experienced a show error: User declined to view rewarded ad");

        // Report the declined ad as closed.
        if (showListener != null) {
            // Declining is reported only as a close. No failure and no reward are sent.
            showListener.onClosed();
        }
    }

    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
        // Only logged. No reward and no listener call follow.
        Logger.warning("Rewarded video request did exceed quota of the day with response " + map);
    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
        // Only logged. No reward and no listener call follow.
        Logger.warning("Rewarded video request was rejected with response: " + map);
    }
    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
        // Verification alone does not report the reward. A full watch must also be recorded.
        reward = new AppLovinReward(map);
        notifyUserRewarded();
    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int responseCode) {
        // appLovinAd must be non-null here, or reading its zone id throws.
        Logger.warning("Rewarded video validationRequestFailed with error code("
                + responseCode + ") for ad zoneId("
                + appLovinAd.getZoneId() + ")");
    }

    ////////////////////////////////
    //AppLovinAdVideoPlaybackListener//
    ////////////////////////////////
    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        // We don't currently use this callback.
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        // Overwrites the flag, so a partial watch blocks the reward even when verification
        // arrives.
        rewardGranted = fullyWatched;
        notifyUserRewarded();
    }
}
