/*
 * Bridges one Vungle interstitial placement to the mediation listeners. load and show each store
 * the caller's listener in a field, then hand a fixed callback object to the static Vungle API.
 * Those callbacks forward SDK events to whichever listener was stored last. So a second load or
 * show on the same object sends later events of an earlier call to the new listener. show checks
 * canPlayAd first and fails at once when the ad cannot play.
 */
package com.unity3d.mediation.vungleadapter.sdk;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleInterstitialAdImpl implements VungleInterstitialAd {

    private final String placementId;

    /**
     * Set by load and show and read by the callbacks; both are null until their first call.
     */
    private IMediationInterstitialLoadListener loadListener;
    private IMediationInterstitialShowListener showListener;

    public VungleInterstitialAdImpl(final String placementId) {
        this.placementId = placementId;
    }

    /**
     * Built once per object during field initialization, so every loadAd call receives this same
     * callback instance.
     */
    private final LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(final String id) {
            // The null check keeps a load event that arrives before any listener is stored from
            // throwing.
            if (loadListener != null) {
                loadListener.onLoaded();
            }
        }

        @Override
        public void onError(final String id, final VungleException reason) {
            if (loadListener != null) {
                // The exception code selects the error enum, and the message combines the code
                // with the localized text.
                loadListener.onFailed(VungleErrorMapper.toLoadError(reason), VungleErrorMapper.toMessage(reason));
            }
        }
    };

    @Override
    public void load(final IMediationInterstitialLoadListener listener) {
        // The listener is stored before loadAd so the callback finds it even if it fires during
        // that call.
        loadListener = listener;
        Vungle.loadAd(placementId, loadCallback);
    }

    private final PlayAdCallback playCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String id) {
            if (showListener != null) {
                showListener.onShown();
            }
        }

        @Override
        public void onAdEnd(final String id) {
            if (showListener != null) {
                showListener.onClosed();
            }
        }

        @Override
        public void onAdEnd(final String id, final boolean completed, final boolean clicked) { }

        @Override
        public void onAdClick(final String id) {
            if (showListener != null) {
                showListener.onClicked();
            }
        }

        @Override
        public void onAdRewarded(final String id) { }

        @Override
        public void onAdLeftApplication(final String id) { }

        @Override
        public void onError(final String id, final VungleException reason) {
            if (showListener != null) {
                showListener.onFailed(VungleErrorMapper.toShowError(reason), VungleErrorMapper.toMessage(reason));
            }
        }

        @Override
        public void onAdViewed(final String id) {
            showListener.onImpression();
        }
    };

    @Override
    public void show(final IMediationInterstitialShowListener listener) {
        showListener = listener;

        if (Vungle.canPlayAd(placementId)) {
            // A null AdConfig passes no play options.
            Vungle.playAd(placementId, null, playCallback);
        } else {
            // When canPlayAd is false the listener gets AD_NOT_LOADED directly, and no Vungle
            // callback is involved.
            showListener.onFailed(ShowError.AD_NOT_LOADED, "Ad can't be played");
        }
    }
}
