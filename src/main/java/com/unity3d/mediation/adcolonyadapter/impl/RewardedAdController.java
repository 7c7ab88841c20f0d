package com.unity3d.mediation.adcolonyadapter.impl;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * Rewarded counterpart. The zone comes from the params rather than an argument, and the params'
 * dialog flags apply to the request.
 */
public interface RewardedAdController
{
    /**
     * Display ad
     *
     * @param listener The {@link IMediationRewardedShowListener} to be notified on a success or failure event.
     */
    void show(IMediationRewardedShowListener listener);

    /**
     * Load an ad for the zone of the given parameters.
     *
     * @param params The {@link AdColonyRewardedParams} to get ad information from
     * @param listener       The {@link IMediationRewardedLoadListener} to be notified when the ad has loaded or has failed to load.
     */
    void load(AdColonyRewardedParams params, IMediationRewardedLoadListener listener);
}
