/*
 * Wraps one ironSource rewarded ad for the mediation layer. load needs an Activity context. It
 * then either loads directly, or first initializes the SDK through the owning adapter's wrapper
 * and lets RewardedLoadInitListener run the load afterwards. show passes straight to the wrapped
 * ad.
 */
package com.unity3d.mediation.ironsourceadapter;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.ironsourceadapter.ad.IronSourceConfig;
import com.unity3d.mediation.ironsourceadapter.ad.RewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

class IronSourceRewardedAd implements IMediationRewardedAd {

    /**
     * Supplies the shared sdkWrapper that load uses to check for and trigger initialization.
     */
    final IronSourceRewardedAdapter adapter;
    final Context context;
    final RewardedAd rewardedAd;
    final IronSourceConfig config;

    IronSourceRewardedAd(IronSourceRewardedAdapter adapter, Context context, RewardedAd rewardedAd, IronSourceConfig config) {
        this.adapter = adapter;
        this.context = context;
        this.rewardedAd = rewardedAd;
        this.config = config;
    }

    @Override
    public String getAdSourceInstance() {
        return config.getInstanceId();
    }

    @Override
    public void load(IMediationRewardedLoadListener listener) {
        // This check comes first so that both load paths, including the deferred one in
        // RewardedLoadInitListener, can safely cast context to Activity.
        if (!(context instanceof Activity)) {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "IronSource requires an activity context for its ad load operation");
            return;
        }

        if (adapter.sdkWrapper.isInitialized()) {
            rewardedAd.load((Activity) context, listener);
            return;
        }

        // Initialization gets the application context, while the deferred load still uses the
        // stored Activity.
        adapter.sdkWrapper.initialize(context.getApplicationContext(), config, new RewardedLoadInitListener(this, listener));
    }


    @Override
    public void show(Context context, IMediationRewardedShowListener listener) {
        // The context argument is ignored here; only the listener reaches the wrapped rewarded ad.
        rewardedAd.show(listener);
    }
}
