/*
 * Connects one Vungle rewarded placement to the mediation rewarded listeners, in the same way as
 * the interstitial implementation, and adds reward reporting. load and show each save their
 * listener in a field before calling the static Vungle API with a shared callback. That callback
 * routes SDK events to the most recently saved listener. A rewarded event produces a fixed
 * VungleReward. show refuses at once with AD_NOT_LOADED when Vungle says the placement cannot
 * play.
 */
package com.unity3d.mediation.vungleadapter.sdk;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleRewardedAdImpl implements VungleRewardedAd {

    private final String placementId;

    /**
     * Both listeners start null and are replaced on every load or show, so only the latest caller
     * receives events.
     */
    private IMediationRewardedLoadListener loadListener;
    private IMediationRewardedShowListener showListener;

    public VungleRewardedAdImpl(String placementId) {
        this.placementId = placementId;
    }

    /**
     * A single callback per object, reused by each loadAd call on this placement.
     */
    private final LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String placementId) {
            // Load events that arrive while no listener is stored are ignored rather than
            // throwing.
            if (loadListener != null) {
                loadListener.onLoaded();
            }
        }

        @Override
        public void onError(String id, VungleException reason) {
            if (loadListener != null) {
                // The failure enum comes from the exception code via VungleErrorMapper, and the
                // message carries both code and text.
                loadListener.onFailed(VungleErrorMapper.toLoadError(reason), VungleErrorMapper.toMessage(reason));
            }
        }
    };

    @Override
    public void load(IMediationRewardedLoadListener listener) {
        // The listener is saved first so that the load callback can reach it as soon as Vungle
        // reports.
        loadListener = listener;
        Vungle.loadAd(placementId, loadCallback);
    }

    private final PlayAdCallback playCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String placementId) {
            if (showListener != null) {
                showListener.onShown();
            }
        }

        @Override
        public void onAdEnd(String id) {
            if (showListener != null) {
                showListener.onClosed();
            }
        }

        @Override
        public void onAdEnd(String id, boolean completed, boolean clicked) { }

        @Override
        public void onAdClick(String id) {
            if (showListener != null) {
                showListener.onClicked();
            }
        }

        @Override
        public void onAdRewarded(String id) {
            // Each rewarded event creates a new VungleReward with fixed values, whatever Vungle
            // itself reports.
            if (showListener != null) {
                showListener.onUserRewarded(new VungleReward());
            }
        }

        @Override
        public void onAdLeftApplication(String id) { }

        @Override
        public void onError(String id, VungleException reason) {
            if (showListener != null) {
                showListener.onFailed(VungleErrorMapper.toShowError(reason), VungleErrorMapper.toMessage(reason));
            }
        }

        @Override
        public void onAdViewed(String id) {
            showListener.onImpression();
        }
    };

    @Override
    public void show(IMediationRewardedShowListener listener) {
        showListener = listener;

        if (Vungle.canPlayAd(placementId)) {
            // The AdConfig is null, so Vungle plays with no extra options.
            Vungle.playAd(placementId, null, playCallback);
        } else {
            // If the placement cannot play, the failure is reported synchronously and playAd is
            // never called.
            showListener.onFailed(ShowError.AD_NOT_LOADED, "Ad can't be played");
        }
    }
}
