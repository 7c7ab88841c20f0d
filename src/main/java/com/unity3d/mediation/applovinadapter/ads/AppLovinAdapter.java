package com.unity3d.mediation.applovinadapter.ads;

import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * AppLovin adapter, a wrapper for the AppLovin SDK, instantiating and initializing
 * AppLovin related components.
 */
public class AppLovinAdapter implements AppLovinFactory {
    /**
     * Null until initialize runs, and stays null if no SDK key is found. The factory methods pass
     * it on unchanged.
     */
    private AppLovinSdk sdk;
    /**
     * Becomes true only in the SDK's initialization callback, not when initialize is called.
     */
    private boolean initialized = false;

    /**
     * Assigns necessary privacy settings to the AppLovinSdk instance.
     * @param context Context.
     * @param adapterConfig {@link AppLovinConfig}.
     */
    private void applyPrivacySettings(Context context, AppLovinConfig adapterConfig) {
        // Each setting is applied only when present. parseBoolean turns anything but "true" (in
        // any case) into false.
        if (adapterConfig.getGdprConsent() != null) {
            AppLovinPrivacySettings.setHasUserConsent(Boolean.parseBoolean(adapterConfig.getGdprConsent()), context);
        }

        if (adapterConfig.getAgeRestriction() != null) {
            AppLovinPrivacySettings.setIsAgeRestrictedUser(
                    Boolean.parseBoolean(adapterConfig.getAgeRestriction()),
                    context
            );
        }

        if (adapterConfig.getCcpaConsent() != null) {
            // The CCPA value is passed directly as the do-not-sell flag, so "true" means do not
            // sell.
            AppLovinPrivacySettings.setDoNotSell(Boolean.parseBoolean(adapterConfig.getCcpaConsent()), context);
        }
    }

    /**
     * Initializes the AppLovin SDK.
     * @param context A context which can be used to initialize the SDK.
     * @param adapterConfig {@link AppLovinConfig} AppLovin config object containing SDK key and regulatory parameters.
     * @param listener Result of the initialization.
     */
    @Override
    public void initialize(Context context, AppLovinConfig adapterConfig, IMediationInitializationListener listener) {
        sdk = AppLovinSdkFactory.getSdk(context, adapterConfig.getSdkKey());
        // Privacy settings are applied before initializeSdk so they are set when the SDK starts.
        // They are applied even when sdk is null.
        applyPrivacySettings(context, adapterConfig);

        if (sdk != null) {
            sdk.initializeSdk((configuration) -> {
                initialized = true;
                listener.onInitialized();
            });
        } else {
            // A null sdk means neither a passed key nor a manifest key was found.
            listener.onFailed(
                    AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                    "SDK key not found or is missing in the manifest"
            );
        }
    }

    /**
     * Returns the status whether the AppLovin SDK is initialized or not.
     * @return boolean initialization status.
     */
    @Override
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Creates an AppLovinInterstitialAdapter adapter.
     * @param context Context required to create an interstitial.
     * @return {@link AppLovinInterstitialAdapter} interstitial.
     */
    @Override
    public AppLovinInterstitialAdapter createInterstitialAdapter(Context context) {
        // Passes sdk as is. Call this only after initialize has produced a non-null sdk.
        return new AppLovinInterstitial(context, sdk);
    }

    /**
     * Creates an AppLovinRewardedAdapter adapter.
     * @param zoneId AppLovin extension of ad unit ID. Analogous to an ad unit ID.
     * @return {@link AppLovinRewardedAdapter} rewarded interstitial.
     */
    @Override
    public AppLovinRewardedAdapter createRewardedAdapter(String zoneId) {
        // Passes sdk as is. Call this only after initialize has produced a non-null sdk.
        return new AppLovinRewarded(sdk, zoneId);
    }
}
