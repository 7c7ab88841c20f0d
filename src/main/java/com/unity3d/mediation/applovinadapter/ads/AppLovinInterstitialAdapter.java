package com.unity3d.mediation.applovinadapter.ads;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * Interstitial ad operations of the AppLovin adapter.
 */
public interface AppLovinInterstitialAdapter {
    /**
     * Shows the interstitial, the success of the operation is notified via listener.
     * @param listener showing operation result.
     */
    void showAd(IMediationInterstitialShowListener listener);

    /**
     * Loads the interstitial with AppLovin zone id, the availability notified via listener.
     * @param zoneId AppLovin zone ID
     * @param listener loading operation result.
     */
    void loadAd(String zoneId, IMediationInterstitialLoadListener listener);
}
