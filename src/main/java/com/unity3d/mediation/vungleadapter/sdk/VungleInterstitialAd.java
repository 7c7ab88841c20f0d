package com.unity3d.mediation.vungleadapter.sdk;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * A convenient interface to work with Vungle Interstitial ad.
 */
public interface VungleInterstitialAd {
    /**
     * @see com.vungle.warren.Vungle#playAd(String, AdConfig, PlayAdCallback)
     */
    public void show(final IMediationInterstitialShowListener listener);

    /**
     * @see com.vungle.warren.Vungle#loadAd(String, LoadAdCallback)
     */
    public void load(final IMediationInterstitialLoadListener listener);
}
