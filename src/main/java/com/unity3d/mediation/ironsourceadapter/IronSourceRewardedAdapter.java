/*
 * Builds IronSourceRewardedAd objects from a mediation configuration. It picks a plain rewarded ad
 * or one tied to the placement given in the "adm" parameter. It also holds the SDK wrapper that
 * its ads use for their initialization checks.
 */
package com.unity3d.mediation.ironsourceadapter;

import android.content.Context;
import android.text.TextUtils;

import com.unity3d.mediation.ironsourceadapter.ad.AdapterFactory;
import com.unity3d.mediation.ironsourceadapter.ad.IronSourceAdapter;
import com.unity3d.mediation.ironsourceadapter.ad.IronSourceConfig;
import com.unity3d.mediation.ironsourceadapter.ad.RewardedAd;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

public class IronSourceRewardedAdapter implements IMediationRewardedAdapter {

    final AdapterFactory sdkWrapper;

    public IronSourceRewardedAdapter() {
        this(IronSourceAdapter.INSTANCE);
    }

    /**
     * Package-private, so a different AdapterFactory can be supplied; the public constructor uses
     * IronSourceAdapter.INSTANCE.
     */
    IronSourceRewardedAdapter(AdapterFactory sdkWrapper) {
        this.sdkWrapper = sdkWrapper;
    }

    @Override
    public IMediationRewardedAd createRewardedAd(Context context, MediationAdapterConfiguration configuration) {

        IronSourceConfig ironSourceConfig = IronSourceConfig.fromConfiguration(configuration);
        String placement = configuration.getAdapterParameter("adm");
        // A null or empty "adm" selects createRewardedAd(instanceId). Any non-empty value, for
        // example "abc", selects createRewardedAdWithPlacement(instanceId, "abc").
        RewardedAd rewardedAd = TextUtils.isEmpty(placement)
                ? sdkWrapper.createRewardedAd(ironSourceConfig.getInstanceId())
                : sdkWrapper.createRewardedAdWithPlacement(ironSourceConfig.getInstanceId(), placement);
        // Creating the ad does not load it; calling load on the returned object does that.
        return new IronSourceRewardedAd(this, context, rewardedAd, ironSourceConfig);
    }
}
