/*
 * Rewarded ad bound to an instance id and a placement that relays IronSource rewarded callbacks,
 * including the reward event, to the mediation listeners. The constructor hands its callback
 * object to IronSource.n once. load stores the load listener and calls IronSource.i with the
 * activity, instance and placement. show stores the show listener, checks IronSource.e, and either
 * calls IronSource.t or fails with AD_NOT_LOADED.
 */
package com.unity3d.mediation.ironsourceadapter.ad;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public class IronSourceRewardedAd implements RewardedAd {

    private final String placement;

    private final String instanceId;

    private IMediationRewardedShowListener showListener;

    private IMediationRewardedLoadListener loadListener;

    /**
     * Overrides a and e feed the load listener, while b, c, d, f and g feed the show listener.
     * Each one is skipped while its listener is null.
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
                // A new IronSourceReward is created on each call, so every reward carries the
                // amount "1.0" regardless of instance or placement.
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
                // Show failures here are always AD_NETWORK_ERROR, and the error's code appears
                // only in the message text.
                showListener.onFailed(ShowError.AD_NETWORK_ERROR, IronSourceErrorMapper.getErrorMessage(error));
            }
        }
    };

    public IronSourceRewardedAd(String instanceId, String placement) {
        this.instanceId = instanceId;
        this.placement = placement;
        // Runs once per ad object at construction, before load or show can set any listener.
        IronSource.n(adListener);
    }

    @Override
    public void show(IMediationRewardedShowListener showListener) {
        // Set before the check so that both the immediate failure and the later callbacks use this
        // listener.
        this.showListener = showListener;

        if (IronSource.e(instanceId)) {
            IronSource.t(instanceId);
        } else {
            // Fails synchronously, without an SDK show call, when IronSource.e returns false for
            // this instance.
            this.showListener.onFailed(ShowError.AD_NOT_LOADED, "Ad is not available");
        }
    }

    @Override
    public void load(Activity activity, IMediationRewardedLoadListener loadListener) {
        // A second load overwrites the listener, so the result of an earlier load reaches the
        // newer listener.
        this.loadListener = loadListener;
        IronSource.i(activity, instanceId, placement);
    }
}
