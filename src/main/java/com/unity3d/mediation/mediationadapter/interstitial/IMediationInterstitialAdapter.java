/*
 * Contract for turning one line item's context and configuration into a network interstitial ad,
 * which is loaded and shown later.
 */
package com.unity3d.mediation.mediationadapter.interstitial;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/**
 * Creates one network's interstitial ads.
 */
public interface IMediationInterstitialAdapter {
    IMediationInterstitialAd createInterstitialAd(Context context, MediationAdapterConfiguration configuration);
}
