/*
 * Singleton factory that applies consent, runs the IronSource SDK setup with the app key and marks
 * itself initialized, then builds ad objects. The create methods pick either the instance-only
 * classes or the classes that take a placement, and none of them reads the initialized flag.
 */
package com.unity3d.mediation.ironsourceadapter.ad;

import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

public class IronSourceAdapter implements AdapterFactory {

    /**
     * Shared instance used as the factory, so its initialized flag is the one state every caller
     * sees.
     */
    public static final AdapterFactory INSTANCE = new IronSourceAdapter();

    /**
     * Set only by initialize and never reset, so isInitialized stays true after the first
     * successful call.
     */
    private boolean initialized = false;

    /**
     * Forwards each consent value only when it is non-null, so an unknown or absent status makes
     * no call. The GDPR string "true" or "false" is parsed back to a boolean before it is passed.
     */
    private void applyConsent(IronSourceConfig config) {
        if (config.getGdprConsent() != null) {
            IronSource.l(Boolean.parseBoolean(config.getGdprConsent()));
        }

        if (config.getCcpaConsent() != null) {
            IronSource.q("do_not_sell", config.getCcpaConsent());
        }
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public RewardedAd createRewardedAd(String instanceId) {
        return new IronSourceRewardedInstanceAd(instanceId);
    }

    @Override
    public InterstitialAd createInterstitialAd(String instanceId) {
        return new IronSourceInterstitialInstanceAd(instanceId);
    }

    @Override
    public RewardedAd createRewardedAdWithPlacement(String instanceId, String placement) {
        return new IronSourceRewardedAd(instanceId, placement);
    }

    @Override
    public void initialize(Context context, IronSourceConfig config, IMediationInitializationListener initializationListener) {
        // Consent is applied before the SDK call on the next line, which passes the app key with
        // the INTERSTITIAL and REWARDED_VIDEO constants.
        applyConsent(config);
        IronSource.c(context, config.getAppKey(), IronSource.a.INTERSTITIAL, IronSource.a.REWARDED_VIDEO);
        initialized = true;
        // The listener hears of success right after the call returns. If the SDK call throws, the
        // exception reaches the caller and the flag stays unset.
        initializationListener.onInitialized();
    }

    @Override
    public InterstitialAd createInterstitialAdWithPlacement(String instanceId, String placement) {
        return new IronSourceInterstitialAd(instanceId, placement);
    }
}
