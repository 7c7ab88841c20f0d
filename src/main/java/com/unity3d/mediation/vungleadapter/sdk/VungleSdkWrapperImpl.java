/*
 * Connects the wrapper interface to the static Vungle API. isInitialized and init call Vungle
 * directly, and the two factory methods create a new per-placement ad object on every call. init
 * sends any consent first, then starts the SDK, and turns the SDK's init callback into the
 * mediation listener's onInitialized or onFailed.
 */
package com.unity3d.mediation.vungleadapter.sdk;

import android.content.Context;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleSdkWrapperImpl implements VungleSdkWrapper {

    @Override
    public boolean isInitialized() {
        return Vungle.isInitialized();
    }

    @Override
    public VungleRewardedAd getRewardedAd(final String placementId) {
        // Each call creates a new object, so two ads for one placement do not share listener
        // state.
        return new VungleRewardedAdImpl(placementId);
    }

    @Override
    public VungleInterstitialAd getInterstitialAd(final String placementId) {
        return new VungleInterstitialAdImpl(placementId);
    }

    private void updateConsents(final VungleConfig config) {
        // Only consents that are set are sent; the GDPR consent goes with the config's consent
        // message version.
        if (config.getGdprConsent() != null) {
            Vungle.updateConsentStatus(config.getGdprConsent(), config.getConsentMessageVersion());
        }
        if (config.getCcpaConsent() != null) {
            Vungle.updateCCPAStatus(config.getCcpaConsent());
        }
    }

    @Override
    public void init(final Context context, final VungleConfig config, final IMediationInitializationListener listener) {
        // Consent is applied before Vungle.init is called.
        updateConsents(config);
        // The application context is passed rather than the caller's context.
        Vungle.init(config.getAppId(), context.getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {
                listener.onInitialized();
            }
            @Override
            public void onError(final VungleException reason) {
                // Every init error becomes ADAPTER_AD_NETWORK_ERROR; only the localized message
                // carries the detail.
                listener.onFailed(AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR, reason.getLocalizedMessage());
            }
            @Override
            public void onAutoCacheAdAvailable(final String placementId) { }
        });
    }
}
