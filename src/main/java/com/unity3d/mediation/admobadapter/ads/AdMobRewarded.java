package com.unity3d.mediation.admobadapter.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * AdMobRewarded wrapper which provides rewarded ad API for ad operations.
 */
public class AdMobRewarded implements RewardedAdapter {

    /**
     * Null means showAd will throw. It is set by a successful load and cleared once the ad is
     * shown.
     */
    private RewardedAd rewardedAd;

    /**
     * Shows the rewarded interstitial ad, the success of the operation is notified via listener.
     * @param activity which can be used to route ad events and present ad in.
     * @param listener showing operation result.
     * @throws IllegalStateException when interstitial is not loaded.
     */
    @Override
    public void showAd(Activity activity, IMediationRewardedShowListener listener)
            throws IllegalStateException
    {
        if (rewardedAd == null) {
            // Thrown when no ad is loaded or the loaded one was already shown.
            throw new IllegalStateException();
        }

        // Registered before show() so early full-screen events reach the listener.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                // Cleared at show time so the same ad cannot be shown twice. A new load is needed
                // first.
                rewardedAd = null;
                listener.onShown();
            }
        });

        // The reward callback is passed to show() and fires apart from the full-screen callbacks.
        // The amount becomes text, so 10 is reported as "10".
        rewardedAd.show(activity, rewardItem -> listener.onUserRewarded(
                new AdMobReward(rewardItem.getType(), String.valueOf(rewardItem.getAmount()))
        ));
    }

    /**
     * Loads the rewarded interstitial with AdMob config, the availability notified via listener.
     * @param context which can be used to get resources.
     * @param config configuration used for loading an ad.
     * @param listener loading operation result.
     */
    @Override
    public void loadAd(Context context, AdMobConfig config, IMediationRewardedLoadListener listener) {
        // Same early check as the interstitial, so an empty ad unit never reaches AdMob.
        String adUnitId = config.getAdUnitId();

        if (adUnitId.isEmpty()) {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Admob load failure. AdUnit is empty.");
            return;
        }

        // The application context keeps the pending load from holding on to a short-lived context.
        RewardedAd.load(context.getApplicationContext(), adUnitId, config.buildRequest(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                super.onAdLoaded(ad);
                // A later load replaces any ad that was loaded but not yet shown.
                rewardedAd = ad;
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
     * AdMob reward representing the backend configured reward payout for user watching the video.
     */
    private static class AdMobReward implements IMediationReward {
        /**
         * Holds the reward values as they were when the reward was earned. Both are strings
         * because IMediationReward returns strings.
         */
        private final String type;
        private final String amount;

        /**
         * Creates the AdMob ad reward
         * @param type reward ID
         * @param amount amount of reward
         */
        private AdMobReward(String type, String amount) {
            this.type = type;
            this.amount = amount;
        }

        /**
         * Returns the reward amount.
         * @return reward amount
         */
        @Override
        public String getAmount() {
            return amount;
        }

        /**
         * Returns the reward type ID.
         * @return reward type ID
         */
        @Override
        public String getType() {
            return type;
        }
    }
}
