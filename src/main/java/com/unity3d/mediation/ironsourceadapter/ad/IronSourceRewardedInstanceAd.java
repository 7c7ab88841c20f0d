/*
 * Rewarded ad bound only to an instance id that relays IronSource rewarded callbacks, including
 * rewards, to the mediation listeners. It passes its callback object to IronSource.n on every load
 * and show, so among several such ads the one that loaded or showed last was passed most recently.
 * load then calls IronSource.h with the activity and instance id. show checks IronSource.e and
 * calls IronSource.t, or fails at once with AD_NOT_LOADED.
 */
package com.unity3d.mediation.ironsourceadapter.ad;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public class IronSourceRewardedInstanceAd implements RewardedAd {

    private final String instanceId;

    private IMediationRewardedShowListener showListener;

    private IMediationRewardedLoadListener loadListener;

    /**
     * Each callback's instanceId argument is not compared with this object's id, and events go to
     * the stored listeners whenever they are non-null.
     */
    private final com.ironsource.mediationsdk.r1.h_2 adListener = new com.ironsource.mediationsdk.r1.h_2() {

        @Override
        public void a(String instanceId, com.ironsource.mediationsdk.o1.c_2 error) {
            if (loadListener != null) {
                loadListener.onFailed(IronSourceErrorMapper.toAdapterLoadError(error), IronSourceErrorMapper.getErrorMessage(error));
            }
        }

        @Override
        public void b(String instanceId) {
            if (showListener != null) {
                showListener.onShown();
                showListener.onImpression();
            }
        }

        @Override
        public void c(String instanceId) {
            if (showListener != null) {
                showListener.onClosed();
            }

        }

        @Override
        public void d(String instanceId) {
            if (showListener != null) {
                // A new reward object on each call, always with the amount "1.0".
                showListener.onUserRewarded(new IronSourceReward());
            }
        }

        @Override
        public void e(String instanceId) {
            if (loadListener != null) {
                loadListener.onLoaded();
            }
        }

        @Override
        public void f(String instanceId) {
            if (showListener != null) {
                showListener.onClicked();
            }
        }

        @Override
        public void g(String instanceId, com.ironsource.mediationsdk.o1.c_2 error) {
            if (showListener != null) {
                // Uses toShowError, so codes 509 and 1023 surface as AD_NOT_LOADED, while 524, for
                // example, surfaces as AD_NETWORK_ERROR.
                showListener.onFailed(IronSourceErrorMapper.toShowError(error), IronSourceErrorMapper.getErrorMessage(error));
            }
        }
    };

    /**
     * Nothing is passed to the SDK here; load and show each do that before their own SDK call.
     */
    public IronSourceRewardedInstanceAd(String instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public void show(IMediationRewardedShowListener showListener) {
        this.showListener = showListener;
        // Passed again before the availability check so that this object's callbacks are the
        // latest handed to IronSource.n when IronSource.t runs.
        IronSource.n(adListener);

        if (IronSource.e(instanceId)) {
            IronSource.t(instanceId);
        } else {
            // Immediate failure on the calling thread, with no SDK callback involved.
            this.showListener.onFailed(ShowError.AD_NOT_LOADED, "Ad is not available");
        }
    }

    @Override
    public void load(Activity activity, IMediationRewardedLoadListener loadListener) {
        this.loadListener = loadListener;
        // Must come before IronSource.h so that this object's callbacks are in place for the load
        // result.
        IronSource.n(adListener);
        IronSource.h(activity, instanceId);
    }
}
