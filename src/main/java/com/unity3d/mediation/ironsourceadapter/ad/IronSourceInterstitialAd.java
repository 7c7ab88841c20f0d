/*
 * Interstitial ad bound to an instance id and a placement that relays IronSource callbacks to the
 * mediation listeners. The constructor passes its callback object to IronSource.m once. load
 * stores the load listener and calls IronSource.g with the activity, instance and placement. show
 * stores the show listener, then checks IronSource.d and either calls IronSource.s or fails at
 * once. The callbacks ignore the instance id they receive and forward to whichever listener is
 * stored at that moment.
 */
package com.unity3d.mediation.ironsourceadapter.ad;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public class IronSourceInterstitialAd implements InterstitialAd {

    private final String placement;

    private final String instanceId;

    /**
     * Null until show is called, and the null checks drop any show-side callback that arrives
     * before then.
     */
    private IMediationInterstitialShowListener showListener;

    private IMediationInterstitialLoadListener loadListener;

    /**
     * Each override forwards to one mediation listener method: a and b go to the load listener,
     * and the rest go to the show listener.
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
                // Every show failure from this callback is reported as AD_NETWORK_ERROR whatever
                // error.a() holds, and the code appears only in the message text.
                showListener.onFailed(ShowError.AD_NETWORK_ERROR, IronSourceErrorMapper.getErrorMessage(error));
            }
        }

        @Override
        public void d(String instanceId) {
            if (showListener != null) {
                // One callback produces both onShown and onImpression, in that order.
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

    public IronSourceInterstitialAd(String instanceId, String placement) {
        this.instanceId = instanceId;
        this.placement = placement;
        // Runs in the constructor, so the callback object is handed over once per ad object,
        // before any listener is set.
        IronSource.m(adListener);
    }

    @Override
    public void show(IMediationInterstitialShowListener showListener) {
        // Stored before the check so that both the immediate failure and the callbacks after
        // IronSource.s reach this listener.
        this.showListener = showListener;

        if (IronSource.d(instanceId)) {
            IronSource.s(instanceId);
        } else {
            // Reported synchronously with AD_NOT_LOADED, and no SDK show call is made.
            showListener.onFailed(ShowError.AD_NOT_LOADED, "Ad is not loaded");
        }
    }

    @Override
    public void load(Activity activity, IMediationInterstitialLoadListener loadListener) {
        // Replaces any earlier load listener, so only the latest one hears the result.
        this.loadListener = loadListener;
        IronSource.g(activity, instanceId, placement);
    }
}
