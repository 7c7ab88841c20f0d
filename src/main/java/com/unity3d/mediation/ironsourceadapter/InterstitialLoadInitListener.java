/*
 * Carries an SDK initialization, started during an interstitial load, back into that load. On
 * success it runs the pending load; on failure it reports an INITIALIZATION_ERROR to the load
 * listener. IronSourceInterstitialAd creates one only when the shared wrapper is not yet
 * initialized.
 */
package com.unity3d.mediation.ironsourceadapter;

import android.app.Activity;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;

class InterstitialLoadInitListener implements IMediationInitializationListener {

    final IronSourceInterstitialAd ironSourceAd;
    final IMediationInterstitialLoadListener listener;

    InterstitialLoadInitListener(IronSourceInterstitialAd ironSourceAd, IMediationInterstitialLoadListener listener) {
        this.ironSourceAd = ironSourceAd;
        this.listener = listener;
    }

    @Override
    public void onFailed(AdapterInitializationError error, String description) {
        // The initialization error and its description are folded into the message text, because
        // the load listener only takes an AdapterLoadError.
        listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "ironSource experienced a load error: " + error + " : " + description);
    }

    @Override
    public void onInitialized() {
        // The cast relies on IronSourceInterstitialAd.load having rejected non-Activity contexts
        // before it created this listener.
        ironSourceAd.interstitialAd.load( (Activity) ironSourceAd.context, listener);
    }
}
