/*
 * Holds the AppLovin settings read from a mediation configuration. Three adapter parameters are
 * copied as raw strings, and the GDPR and CCPA consent statuses become "true", "false" or null.
 * fromConfiguration builds the object; after that every field is final and is only read through
 * the getters.
 */
package com.unity3d.mediation.applovinadapter.ads;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Map;

public class AppLovinConfig {

    private final String sdkKey;
    private final String zoneId;
    private final String gdprConsent;
    private final String ageRestriction;
    private final String ccpaConsent;

    public AppLovinConfig(String sdkKey, String zoneId, String gdprConsent, String ageRestriction, String ccpaConsent) {
        this.sdkKey = sdkKey;
        this.zoneId = zoneId;
        this.gdprConsent = gdprConsent;
        this.ageRestriction = ageRestriction;
        this.ccpaConsent = ccpaConsent;
    }

    /**
     * A law with no entry in the privacy map gives null from Map.get, and gdprValue and ccpaValue
     * pass that null through unchanged.
     */
    public static AppLovinConfig fromConfiguration(MediationAdapterConfiguration configuration) {

        String sdkKey = configuration.getAdapterParameter("sdkKey");
        String zoneId = configuration.getAdapterParameter("zoneId");
        String ageRestriction = configuration.getAdapterParameter("ageRestriction");

        Map<DataPrivacyLaw, ConsentStatus> privacyLawParameters = configuration.getPrivacyLawParameters();
        ConsentStatus gdpr = privacyLawParameters.get(DataPrivacyLaw.GDPR);
        ConsentStatus ccpa = privacyLawParameters.get(DataPrivacyLaw.CCPA);
        String gdprConsent = gdprValue(gdpr);
        String ccpaConsent = ccpaValue(ccpa);

        return new AppLovinConfig(sdkKey, zoneId, gdprConsent, ageRestriction, ccpaConsent);
    }

    /**
     * This mapping is the reverse of gdprValue: DENIED gives "true" and GIVEN gives "false". Any
     * other status, or null, gives null, so a reader must treat null as not set.
     */
    private static String ccpaValue(ConsentStatus ccpa) {
        if (ccpa == null) {
            return null;
        }

        switch (ccpa) {
            case DENIED:
                return "true";
            case GIVEN:
                return "false";
            default:
                return null;
        }
    }

    /**
     * GIVEN maps to "true" and DENIED to "false". For example, GDPR GIVEN and CCPA GIVEN end as
     * gdprConsent "true" and ccpaConsent "false".
     */
    private static String gdprValue(ConsentStatus gdpr) {
        if (gdpr == null) {
            return null;
        }

        switch (gdpr) {
            case DENIED:
                return "false";
            case GIVEN:
                return "true";
            default:
                return null;
        }
    }

    public String getCcpaConsent() {
        return ccpaConsent;
    }

    public String getGdprConsent() {
        return gdprConsent;
    }

    /**
     * Unlike the other getters, this one never returns null: a null key becomes the empty string.
     */
    public String getSdkKey() {
        if (sdkKey == null) {
            return "";
        }
        return sdkKey;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getAgeRestriction() {
        return ageRestriction;
    }
}
