/*
 * Interstitial ad bound only to an instance id that relays IronSource callbacks to the mediation
 * listeners. Unlike the placement variant, it hands its callback object to IronSource.m on every
 * load and every show instead of in the constructor. Among several such ads, the one that loaded
 * or showed last is therefore the one passed most recently. load then calls IronSource.f with the
 * activity and instance id, and show checks IronSource.d and either calls IronSource.s or fails
 * with AD_NOT_LOADED.
 */
package com.unity3d.mediation.ironsourceadapter.ad;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public class IronSourceInterstitialInstanceAd implements InterstitialAd {

    private final String instanceId;

    private IMediationInterstitialShowListener showListener;

    private IMediationInterstitialLoadListener loadListener;

    /**
     * Callbacks do not compare their instance id argument with this object's id. They forward to
     * whichever listener field is set, and a null listener drops the event.
     */
    private final com.ironsource.mediationsdk.r1.g_2 adListener = new com.ironsource.mediationsdk.r1.g_2() {

        @Override
        public void a(String instanceId) {
            if (loadListener != null) {
                loadListener.onLoaded();
            }
        }

        @Override
        public void b(String instanceId, com.ironsource.mediationsdk.o1.c_2 error) {
            if (loadListener != null) {
                loadListener.onFailed(IronSourceErrorMapper.toAdapterLoadError(error), IronSourceErrorMapper.getErrorMessage(error));
            }
        }

        @Override
        public void c(String instanceId, com.ironsource.mediationsdk.o1.c_2 error) {
            if (showListener != null) {
                // Show failures go through toShowError, so 509 or 1023 become AD_NOT_LOADED and
                // other codes become AD_NETWORK_ERROR.
                showListener.onFailed(IronSourceErrorMapper.toShowError(error), IronSourceErrorMapper.getErrorMessage(error));
            }
        }

        @Override
        public void d(String instanceId) {
            if (showListener != null) {
                showListener.onShown();
                showListener.onImpression();
            }
        }

        @Override
        public void e(String instanceId) {
            if (showListener != null) {
                showListener.onClosed();
            }
        }

        @Override
        public void f(String instanceId) {
            if (showListener != null) {
                showListener.onClicked();
            }
        }
    };

    /**
     * Passes nothing to the SDK; load and show hand the callback object over later.
     */
    public IronSourceInterstitialInstanceAd(String instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public void show(IMediationInterstitialShowListener showListener) {
        this.showListener = showListener;
        // Repeated before the availability check so that this object's callbacks are the ones last
        // passed to IronSource.m when IronSource.s runs.
        IronSource.m(adListener);

        if (IronSource.d(instanceId)) {
            IronSource.s(instanceId);
        } else {
            showListener.onFailed(ShowError.AD_NOT_LOADED, "Ad is not loaded");
        }
    }

    @Override
    public void load(Activity activity, IMediationInterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
        // Set before IronSource.f so that the result of this load can reach this object's load
        // listener.
        IronSource.m(adListener);
        IronSource.f(activity, instanceId);
    }
}
