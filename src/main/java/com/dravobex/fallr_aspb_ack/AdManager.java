/*
 * Manages ads and a small dialog for the app through static state shared by every caller. Rewarded
 * and interstitial ads come from the Unity mediation SDK, and Appodeal serves as the interstitial
 * fallback. Each load method replaces the stored ad object and sets a loaded flag from its
 * listener, and the show methods read that object and flag, so a load must come before its show.
 * Native ads are cached through Appodeal and added to a given container, which showDialog uses for
 * its own ad slot. Callers continue through one-method callbacks that fire when an ad or the
 * dialog is done.
 */
package com.dravobex.fallr_aspb_ack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.NativeCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.IReward;
import com.unity3d.mediation.IRewardedAdLoadListener;
import com.unity3d.mediation.IRewardedAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.RewardedAd;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /**
     * Each key field is set once, when the class initializes, by passing its literal through
     * decode.
     */
    public static String adUnitKeyA = decode("");
    public static String adUnitKeyB = decode("");
    public static String adUnitKeyC = decode("");
    public static String adUnitKeyD = decode("");
    public static String adUnitKeyE = decode("");
    public static String adUnitKeyF = decode("");
    /**
     * Reset to a new empty list by each loadNativeAd, then replaced by the list fetched when a
     * native ad loads.
     */
    public static List<NativeAd> nativeAds;
    /**
     * Counts calls to showInterstitialAd that skipped the ad; it runs 0, 1, 2 and is reset to 0 on
     * the call that tries to show.
     */
    public static int interstitialShowCount = 0;
    public static int unusedCounter;
    public static InterstitialAd interstitialAd;
    /**
     * True only from a successful load until the next loadInterstitialAd; showInterstitialAd reads
     * it to choose the Unity ad over Appodeal.
     */
    public static boolean interstitialLoaded = false;
    @SuppressLint("StaticFieldLeak")
    public static RewardedAd rewardedAd;
    /**
     * Set by the load listener, and cleared on a failed load or once the user is rewarded; callers
     * read it through isRewardedLoaded.
     */
    private static boolean rewardedLoaded = false;
    /**
     * Holds the dialog built by the latest showDialog; its click listeners read this field when a
     * button is clicked.
     */
    private static Dialog dialog;
    /**
     * Placement names passed to the Unity mediation InterstitialAd and RewardedAd constructors.
     */
    public static String interstitialPlacement = "Interstitial_Android";
    public static String rewardedPlacement = "Rewarded_Android";

    /**
     * Decodes with Base64.DEFAULT flags and reads the bytes as UTF-8; input that is not valid
     * Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }


    public static boolean isRewardedLoaded() {
        return rewardedLoaded;
    }

    /**
     * Replaces rewardedAd on each call; rewardedLoaded keeps its earlier value until the new load
     * reports success or failure.
     */
    public static void loadRewardedAd(Activity activity) {
        rewardedAd = new RewardedAd(activity, rewardedPlacement);
        rewardedAd.load(new IRewardedAdLoadListener() {
            @Override
            public void onRewardedFailedLoad(RewardedAd rewardedAd, LoadError loadError, String message) {
                rewardedLoaded = false;
            }

            @Override
            public void onRewardedLoaded(RewardedAd rewardedAd) {
                rewardedLoaded = true;
            }
        });
    }

    /**
     * Shows whatever rewardedAd the latest load stored, without checking rewardedLoaded; the
     * finish guard lets callback.onFinished run at most once per call.
     */
    public static void showRewardedAd(RewardCallback callback) {
        IRewardedAdShowListener showListener = new IRewardedAdShowListener() {
            // A show may both reward and close: the caller goes on once, at the first of these.
            private boolean finished = false;

            private void finish() {
                if (!finished) {
                    finished = true;
                    callback.onFinished();
                }
            }

            @Override
            public void onRewardedShowed(RewardedAd rewardedAd) {

            }

            @Override
            public void onRewardedFailedShow(RewardedAd rewardedAd, ShowError showError, String message) {
                finish();
            }

            @Override
            public void onRewardedClicked(RewardedAd rewardedAd) {

            }

            @Override
            public void onUserRewarded(RewardedAd rewardedAd, IReward iReward) {
                // Only a granted reward clears the flag, because the ad is spent; a failed show or
                // a close without a reward leaves it unchanged, and nothing here starts a new
                // load.
                rewardedLoaded = false;
                finish();
            }

            @Override
            public void onRewardedClosed(RewardedAd rewardedAd) {
                finish();
            }
        };

        rewardedAd.show(showListener);
    }

    // Shows an interstitial on every third call; otherwise preloads and continues right away.
    public static void showInterstitialAd(Context context, InterstitialCallback callback) {
        // Trace from a count of 0: calls one and two take the else branch and raise it to 1 and 2,
        // and call three sees 2, resets it to 0 and tries to show, so the cycle repeats.
        if (interstitialShowCount == 2) {
            interstitialShowCount = 0;
            // Preference order: the Unity interstitial if its load finished, then Appodeal's
            // cached interstitial, otherwise the caller goes on at once.
            if (interstitialLoaded) {
                interstitialAd.show(new IInterstitialAdShowListener() {
                    @Override
                    public void onInterstitialShowed(InterstitialAd interstitialAd) {

                    }

                    @Override
                    public void onInterstitialFailedShow(InterstitialAd interstitialAd, ShowError showError, String message) {
                        // Whether the show fails or the ad closes, a new ad is loaded for the next
                        // showing call before the caller continues.
                        loadInterstitialAd((Activity) context);
                        callback.onFinished();
                    }

                    @Override
                    public void onInterstitialClicked(InterstitialAd interstitialAd) {

                    }

                    @Override
                    public void onInterstitialClosed(InterstitialAd interstitialAd) {
                        loadInterstitialAd((Activity) context);
                        callback.onFinished();
                    }
                });
            } else if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                // These callbacks are registered right after the show; the failed-load,
                // failed-show and close handlers each reload the Unity interstitial and let the
                // caller continue.
                Appodeal.show((Activity) context, Appodeal.INTERSTITIAL);
                Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                    @Override
                    public void onInterstitialLoaded(boolean isPrecache) {

                    }

                    @Override
                    public void onInterstitialFailedToLoad() {
                        loadInterstitialAd((Activity) context);
                        callback.onFinished();
                    }

                    @Override
                    public void onInterstitialShown() {

                    }

                    @Override
                    public void onInterstitialShowFailed() {
                        loadInterstitialAd((Activity) context);
                        callback.onFinished();
                    }

                    @Override
                    public void onInterstitialClicked() {

                    }

                    @Override
                    public void onInterstitialClosed() {
                        loadInterstitialAd((Activity) context);
                        callback.onFinished();
                    }

                    @Override
                    public void onInterstitialExpired() {

                    }
                });
            } else {
                // Neither source has an ad ready, so the call still counts as a showing turn: the
                // count is already 0, and the caller is not held up.
                loadInterstitialAd((Activity) context);
                callback.onFinished();
            }
        } else {
            // Every branch casts context to Activity, so passing any other Context throws
            // ClassCastException.
            loadInterstitialAd((Activity) context);
            callback.onFinished();
            // The count rises only after the callback has run, so a showInterstitialAd call made
            // from inside that callback still sees the old count.
            interstitialShowCount++;
        }
    }

    public static void loadInterstitialAd(Activity activity) {
        // The ad that replaces the current one is not loaded until its own load says so.
        interstitialLoaded = false;
        // The new instance replaces the field before loading, so any earlier ad, loaded or not, is
        // dropped.
        interstitialAd = new InterstitialAd(activity, interstitialPlacement);
        interstitialAd.load(new IInterstitialAdLoadListener() {
            @Override
            public void onInterstitialFailedLoad(InterstitialAd interstitialAd, LoadError loadError, String message) {
                interstitialLoaded = false;
            }

            @Override
            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                interstitialLoaded = true;
            }
        });
    }

    /**
     * Turns off Appodeal's automatic native caching, asks for one cache, and, when a native ad
     * loads, wraps one ad in a content-stream view added to the container; a failed load leaves
     * the container unchanged.
     */
    public static void loadNativeAd(Context context, NativeAdViewContentStream container) {
        nativeAds = new ArrayList<>();
        Appodeal.setAutoCache(Appodeal.NATIVE, false);
        Appodeal.cache((Activity) context, Appodeal.NATIVE);

        Appodeal.setNativeCallbacks(new NativeCallbacks() {
            @Override
            public void onNativeLoaded() {
                // At most one ad is requested, and get(0) throws if the returned list is empty.
                nativeAds = Appodeal.getNativeAds(1);
                NativeAdViewContentStream nativeAdView = new NativeAdViewContentStream(context, nativeAds.get(0));
                container.addView(nativeAdView);
            }

            @Override
            public void onNativeFailedToLoad() {

            }

            @Override
            public void onNativeShown(NativeAd nativeAd) {

            }

            @Override
            public void onNativeShowFailed(NativeAd nativeAd) {

            }

            @Override
            public void onNativeClicked(NativeAd nativeAd) {

            }

            @Override
            public void onNativeExpired() {

            }
        });
    }

    public static void showDialog(Context context, String noAdsUp, String noAdsDown, DialogCallback callback) {
        dialog = new Dialog(context);
        // Back presses and outside touches do not close the dialog, so only the two buttons wired
        // below can dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.vaappdiahelpvc);
        // A transparent window background leaves only the layout's own drawing visible around its
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button no_ads_ok = dialog.findViewById(R.id.xexexutr);
        TextView noAdsUpTextView = dialog.findViewById(R.id.nTxtDiUp);
        noAdsUpTextView.setText(noAdsUp);

        TextView noAdsDownTextView = dialog.findViewById(R.id.nTxtDiDown);
        noAdsDownTextView.setText(noAdsDown);

        ImageView close = dialog.findViewById(R.id.bClse);

        // The native ad loads asynchronously, so its view may be added after the dialog is already
        // showing.
        loadNativeAd(context, dialog.findViewById(R.id.bnativflox));

        no_ads_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal; only this button reports completion, while
                // the close icon below just dismisses.
                callback.onFinished();
                dialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Picasso shows the placeholder until the image arrives; fit waits for the ImageView's
     * measured size, and centerCrop fills that size by cropping the overflow.
     */
    public static void loadImage(String url, ImageView imageView) {
        RequestCreator requestCreator = Picasso.get().load(url);
        requestCreator.placeholder(R.drawable.vawitejucovc);
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.into(imageView);
    }

    /**
     * Callers learn here that a rewarded flow is over, whether the show failed, the user was
     * rewarded or the ad closed.
     */
    public interface RewardCallback {
        void onFinished();
    }

    public interface InterstitialCallback {
        void onFinished();
    }

    public interface DialogCallback {
        void onFinished();
    }
}
