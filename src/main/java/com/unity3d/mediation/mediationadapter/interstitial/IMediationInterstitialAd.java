package com.unity3d.mediation.mediationadapter.interstitial;

import android.content.Context;

/**
 * One network's interstitial ad, loaded and shown by the mediation core.
 */
public interface IMediationInterstitialAd {
    String getAdSourceInstance();

    void load(IMediationInterstitialLoadListener listener);

    void show(Context context, IMediationInterstitialShowListener listener);
}
