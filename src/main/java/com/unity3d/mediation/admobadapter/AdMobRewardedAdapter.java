/*
 * Wraps AdMob rewarded ads behind the mediation interface in the same way as the interstitial
 * adapter. Each created ad pairs an AdMobConfig from the line item with its own RewardedAdapter
 * from the factory and forwards load and show to it. An IllegalStateException from showing is
 * reported to the listener as AD_NOT_LOADED.
 */
package com.unity3d.mediation.admobadapter;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.admobadapter.ads.AdMobConfig;
import com.unity3d.mediation.admobadapter.ads.AdMobDefaultFactory;
import com.unity3d.mediation.admobadapter.ads.AdMobFactory;
import com.unity3d.mediation.admobadapter.ads.RewardedAdapter;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * Creates AdMob rewarded ads, each loaded and shown through its own AdMob RewardedAdapter.
 */
public class AdMobRewardedAdapter implements IMediationRewardedAdapter {

    private final AdMobFactory factory;

    public AdMobRewardedAdapter() {
        this(new AdMobDefaultFactory());
    }

    AdMobRewardedAdapter(AdMobFactory factory) {
        this.factory = factory;
    }

    @Override
    public IMediationRewardedAd createRewardedAd(final Context context, final MediationAdapterConfiguration configuration) {
        // getAdSourceInstance reports this config's ad unit id.
        final AdMobConfig config = new AdMobConfig(configuration);
        // One RewardedAdapter per created ad; every load and show of this ad reaches it.
        final RewardedAdapter rewardedAd = factory.createRewardedAdapter();

        return new IMediationRewardedAd() {
            @Override
            public String getAdSourceInstance() { return config.getAdUnitId(); }

            @Override
            public void load(IMediationRewardedLoadListener listener) {
                rewardedAd.loadAd(context, config, listener);
            }

            @Override
            public void show(Context context, IMediationRewardedShowListener listener) {
                // showAd throws when no loaded ad is left to show.
                try {
                    // Only an Activity works here: the cast throws ClassCastException for any
                    // other Context, and that exception is not caught.
                    rewardedAd.showAd((Activity) context, listener);
                } catch (IllegalStateException e) {
                    // Only IllegalStateException is translated; other exceptions from showAd
                    // propagate to the caller.
                    listener.onFailed(ShowError.AD_NOT_LOADED, "AdMob experienced a show error: Ad is not loaded");
                }
            }
        };
    }
}
