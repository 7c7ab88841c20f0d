/*
 * Interface for an interstitial ad: load it with an Activity and a load listener, then show it and
 * report progress to the show listener.
 */
package com.unity3d.mediation.ironsourceadapter.ad;

import android.app.Activity;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public interface InterstitialAd {

    void show(IMediationInterstitialShowListener showListener);

    void load(Activity activity, IMediationInterstitialLoadListener loadListener);
}
