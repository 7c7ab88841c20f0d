/*
 * Immutable holder of the IronSource app key, the GDPR and CCPA consent strings, and the instance
 * id, built from the mediation adapter configuration. fromConfiguration reads the adapter
 * parameters and privacy-law statuses and turns each status into "true", "false" or null.
 * IronSourceAdapter forwards those strings to the SDK only when they are non-null.
 */
package com.unity3d.mediation.ironsourceadapter.ad;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Map;

public class IronSourceConfig {

    private final String appKey;

    private final String gdprConsent;

    private final String ccpaConsent;

    private final String instanceId;

    public IronSourceConfig(String appKey, String gdprConsent, String ccpaConsent, String instanceId) {
        this.appKey = appKey;
        this.gdprConsent = gdprConsent;
        this.ccpaConsent = ccpaConsent;
        this.instanceId = instanceId;
    }

    /**
     * Expects getPrivacyLawParameters to return a map. A law missing from it yields a null status
     * and so a null consent string.
     */
    public static IronSourceConfig fromConfiguration(MediationAdapterConfiguration config) {
        String appKey = config.getAdapterParameter("appKey");
        Map<DataPrivacyLaw, ConsentStatus> privacyParams = config.getPrivacyLawParameters();
        String gdprConsent = toConsentValue(privacyParams.get(DataPrivacyLaw.GDPR));
        String ccpaConsent = toConsentValue(privacyParams.get(DataPrivacyLaw.CCPA));
        String instanceId = config.getAdapterParameter("instanceId");
        // An absent instanceId parameter falls back to "0", while appKey has no fallback and may
        // stay null.
        if (instanceId == null) instanceId = "0";
        return new IronSourceConfig(appKey, gdprConsent, ccpaConsent, instanceId);
    }

    /**
     * GIVEN gives "true" and DENIED gives "false". Null or any other status gives null, so a
     * missing CCPA entry means no CCPA call is made later.
     */
    private static String toConsentValue(ConsentStatus consentStatus) {
        if (consentStatus == null) {
            return null;
        }

        switch (consentStatus) {
            case GIVEN:
                return "true";
            case DENIED:
                return "false";
            default:
                return null;
        }
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCcpaConsent() {
        return ccpaConsent;
    }

    public String getGdprConsent() {
        return gdprConsent;
    }

    public String getInstanceId() {
        return instanceId;
    }
}
