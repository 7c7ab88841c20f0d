package com.unity3d.mediation.admobadapter.ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Map;

/**
 * AdMobConfig helps build an AdMob ad request with the appropriate config.
 */
public class AdMobConfig {

    /**
     * Never null. An empty string marks a missing adUnitId and makes loads fail before reaching
     * AdMob.
     */
    private final String adUnitId;
    private final Bundle extras;

    /**
     * Creates an AdMobConfig instance.
     * @param adapterConfig {@link MediationAdapterConfiguration} configuration containing parameters for building the request.
     */
    public AdMobConfig(MediationAdapterConfiguration adapterConfig) {
        String param = adapterConfig.getAdapterParameter("adUnitId");
        // Empty rather than null, so loadAd can call isEmpty without a null check.
        adUnitId = param == null ? "" : param;
        // Extras are built once here. buildRequest reflects the consent values as they were at
        // construction.
        extras = buildExtras(adapterConfig);
    }

    /**
     * Helper used for mapping Unity Ads Consent Status to AdMob RDP(Restrict Data Processing)
     * @param ccpaConsent {@link ConsentStatus}
     * @return {@link Integer} RDP value for AdMob
     */
    private Integer ccpaToRdp(ConsentStatus ccpaConsent) {
        // Missing or other consent values yield null, so no rdp key is set at all.
        if (ccpaConsent == null) return null;
        switch (ccpaConsent) {
            case GIVEN:
                // GIVEN maps to 0 and DENIED maps to 1, so rdp is 1 only when the user denied.
                return ConsentValues.CONSENT_GIVEN;
            case DENIED:
                return ConsentValues.CONSENT_DENIED;
            default:
                return null;
        }
    }

    /**
     * Helper used for mapping Unity Ads Consent Status to AdMob NPA(Non Personalized Ads)
     * @param gdprConsent {@link ConsentStatus}
     * @return {@link String} NPA value for AdMob, "1" when consent is denied, otherwise null
     */
    private String gdprToNpa(ConsentStatus gdprConsent) {
        if (gdprConsent == null) return null;
        switch (gdprConsent) {
            case DENIED:
                // Only denial is sent. Given or unknown consent leaves npa unset.
                return "1";
            default:
                return null;
        }
    }

    /**
     * Builds an object that can be passed into AdmobAdapter
     * @param adapterConfig {@link MediationAdapterConfiguration}
     * @return {@link Bundle} packaged in an acceptable format.
     */
    private Bundle buildExtras(MediationAdapterConfiguration adapterConfig) {
        Bundle extras = new Bundle();
        // Expects a non-null map. A null map would throw on the get calls below.
        Map<DataPrivacyLaw, ConsentStatus> dataPrivacyConfigurationParameters = adapterConfig.getPrivacyLawParameters();
        Integer rdp = ccpaToRdp(dataPrivacyConfigurationParameters.get(DataPrivacyLaw.CCPA));
        String npa = gdprToNpa(dataPrivacyConfigurationParameters.get(DataPrivacyLaw.GDPR));
        // Keys are added only when a value is known, so an empty Bundle carries no consent
        // signals. Example: CCPA DENIED and GDPR GIVEN give {rdp=1}.
        if (rdp != null) {
            extras.putInt("rdp", rdp);
        }
        if (npa != null) {
            extras.putString("npa", npa);
        }
        return extras;
    }

    /**
     * Creates an AdRequest using {@link AdRequest.Builder} that supports the addNetworkExtrasBundle method
     * to pass in ad network specific parameters, currently GDPR and CCPA regulatory user consents.
     * @return {@link AdRequest} packaged in an acceptable format.
     */
    public AdRequest buildRequest() {
        // Each call builds a fresh request that shares the same extras Bundle.
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }

    /**
     * Gets an AdMob adUnitId.
     * @return AdMob AdUnit ID
     */
    public String getAdUnitId() {
        return this.adUnitId;
    }
}
