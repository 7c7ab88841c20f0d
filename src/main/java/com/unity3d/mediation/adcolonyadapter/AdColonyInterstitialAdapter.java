/*
 * Builds interstitial ads for the mediation layer, pairing each with a fresh controller and with
 * parameters read from its configuration. The manager is created once per adapter and shared by
 * all of its ads. Its configuration state is static, so it is also shared with the rewarded
 * adapter's manager.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import com.unity3d.mediation.adcolonyadapter.impl.AdColonyManager;
import com.unity3d.mediation.adcolonyadapter.impl.AdColonyManagerImpl;
import com.unity3d.mediation.adcolonyadapter.impl.AdColonyParams;
import com.unity3d.mediation.adcolonyadapter.impl.InterstitialAdController;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;

public class AdColonyInterstitialAdapter implements IMediationInterstitialAdapter
{
    final AdColonyManager manager;

    public AdColonyInterstitialAdapter()
    {
        manager = new AdColonyManagerImpl();
    }

    @Override
    public IMediationInterstitialAd createInterstitialAd(Context context, MediationAdapterConfiguration configuration)
    {
        // A new controller per ad keeps each ad's loaded instance and listeners apart.
        InterstitialAdController controller = manager.createInterstitialController();
        AdColonyParams params = AdColonyParams.fromConfiguration(configuration);
        return new AdColonyInterstitialAd(this, context, params, controller);
    }
}
