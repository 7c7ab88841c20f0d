/*
 * Holds the values the Vungle SDK needs at init: the app id, GDPR and CCPA consent in Vungle's own
 * enum, and a consent message version. fromConfiguration derives them from a mediation
 * configuration, and VungleSdkWrapperImpl reads them through the getters before starting the SDK.
 * All fields are final, so a config does not change after it is built.
 */
package com.unity3d.mediation.vungleadapter.sdk;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.vungle.warren.Vungle;

import java.util.Map;

/**
 * Container for configuration details used by Vungle SDK.
 */
public class VungleConfig {

    private final Vungle.Consent gdprConsent;
    private final Vungle.Consent ccpaConsent;
    private final String appId;
    private final String consentMessageVersion;

    /**
     * Values are stored as given; a null consent is allowed and means that law's consent is not
     * sent to the SDK.
     */
    public VungleConfig(final String appId, final Vungle.Consent gdprConsent, final String consentMessageVersion, final Vungle.Consent ccpaConsent) {
        this.appId = appId;
        this.gdprConsent = gdprConsent;
        this.consentMessageVersion = consentMessageVersion;
        this.ccpaConsent = ccpaConsent;
    }

    /**
     * GIVEN becomes OPTED_IN and DENIED becomes OPTED_OUT. Null or any other status becomes null,
     * so nothing is sent for that law.
     */
    private static Vungle.Consent toVungleConsent(final ConsentStatus status) {
        if (status == null) { return null; }

        switch (status) {
            case GIVEN:
                return Vungle.Consent.OPTED_IN;
            case DENIED:
                return Vungle.Consent.OPTED_OUT;
            default:
                return null;
        }
    }

    public static VungleConfig fromConfiguration(final MediationAdapterConfiguration configuration) {
        // The privacy map must be non-null; a law absent from it gives a null consent.
        final Map<DataPrivacyLaw, ConsentStatus> privacyLawParameters = configuration.getPrivacyLawParameters();

        // The app id is read from the "appId" adapter parameter and later passed to Vungle.init.
        final String appId = configuration.getAdapterParameter("appId");

        final Vungle.Consent gdprConsent = toVungleConsent(privacyLawParameters.get(DataPrivacyLaw.GDPR));
        final Vungle.Consent ccpaConsent = toVungleConsent(privacyLawParameters.get(DataPrivacyLaw.CCPA));

        // The consent message version is fixed for every config; it is sent together with the GDPR
        // consent.
        return new VungleConfig(appId, gdprConsent, "1.0.0", ccpaConsent);
    }

    public String getAppId() { return appId; }
    public Vungle.Consent getCcpaConsent() { return ccpaConsent; }
    public Vungle.Consent getGdprConsent() { return gdprConsent; }
    public String getConsentMessageVersion() { return consentMessageVersion; }
}
