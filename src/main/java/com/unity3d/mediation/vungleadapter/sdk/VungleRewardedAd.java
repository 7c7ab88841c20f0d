/*
 * Rewarded counterpart of VungleInterstitialAd. load requests an ad for one placement and reports
 * to a load listener, and show plays it and reports events, including the reward, to a show
 * listener.
 */
package com.unity3d.mediation.vungleadapter.sdk;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public interface VungleRewardedAd {
    /**
     * @see com.vungle.warren.Vungle#playAd(String, AdConfig, PlayAdCallback)
     */
    public void show(final IMediationRewardedShowListener listener);

    /**
     * @see com.vungle.warren.Vungle#loadAd(String, LoadAdCallback)
     */
    public void load(final IMediationRewardedLoadListener listener);
}
