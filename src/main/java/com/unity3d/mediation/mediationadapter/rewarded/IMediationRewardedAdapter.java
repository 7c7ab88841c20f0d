/*
 * Contract for turning one line item's context and configuration into a network rewarded ad, which
 * is loaded and shown later.
 */
package com.unity3d.mediation.mediationadapter.rewarded;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/**
 * Creates one network's rewarded ads.
 */
public interface IMediationRewardedAdapter {
    IMediationRewardedAd createRewardedAd(Context context, MediationAdapterConfiguration configuration);
}
