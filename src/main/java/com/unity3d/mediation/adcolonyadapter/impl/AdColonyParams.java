/*
 * Carries the per-ad AdColony settings parsed from the mediation configuration: app ID, zone ID,
 * the comma-separated list of zones to configure, GDPR and CCPA consent strings, and an adm value.
 * The getters for the app ID, zone ID and zone list never return null and substitute an empty
 * string or array instead. The consent and adm getters can return null.
 */
package com.unity3d.mediation.adcolonyadapter.impl;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Map;

public class AdColonyParams
{
    private final String appId;
    private final String zoneId;
    private final String[] configuredZoneIds;
    private final String gdprConsent;
    private final String ccpaConsent;
    private final String adm;

    public AdColonyParams(String appId, String[] configuredZoneIds, String zoneId, String gdprConsent, String ccpaConsent, String adm)
    {
        this.appId = appId;
        this.zoneId = zoneId;
        this.configuredZoneIds = configuredZoneIds;
        this.gdprConsent = gdprConsent;
        this.ccpaConsent = ccpaConsent;
        this.adm = adm;
    }

    /**
     * Create an instance of {@link AdColonyParams} from a {@link MediationAdapterConfiguration}.
     *
     * @param configuration the source {@link MediationAdapterConfiguration} instance
     * @return an instance of {@link AdColonyParams}.
     */
    public static AdColonyParams fromConfiguration(MediationAdapterConfiguration configuration)
    {
        Map<DataPrivacyLaw, ConsentStatus> privacyLawMap = configuration.getPrivacyLawParameters();

        String appId = configuration.getAdapterParameter("appId");
        String zoneId = configuration.getAdapterParameter("zoneId");

        String configuredZoneIdsValue = configuration.getAdapterParameter("configuredZoneIds");
        // The value is split on commas without trimming: "z1,z2" gives {z1, z2}, but "z1, z2"
        // gives {z1, " z2"}. A null or empty value gives an empty array instead of {""}.
        String[] configuredZoneIds = configuredZoneIdsValue != null && !configuredZoneIdsValue.isEmpty() ? configuredZoneIdsValue.split(",") : new String[0];

        // A law missing from the map yields a null status, which consentValue maps to null.
        String gdprConsent = consentValue(privacyLawMap.get(DataPrivacyLaw.GDPR));
        String ccpaConsent = consentValue(privacyLawMap.get(DataPrivacyLaw.CCPA));

        String adm = configuration.getAdapterParameter("adm");

        return new AdColonyParams(appId, configuredZoneIds, zoneId, gdprConsent, ccpaConsent, adm);
    }

    public static AdColonyParams empty()
    {
        // Every field is null, so the app ID and zone ID read back as empty strings and the zone
        // list reads back as an empty array.
        return new AdColonyParams(null, null, null, null, null, null);
    }

    /**
     * Convert a consent status to the consent string passed to AdColony.
     *
     * @param status The {@link ConsentStatus} enum to be converted to an appropriate serialized form of the value.
     */
    private static String consentValue(ConsentStatus status)
    {
        if (status == null)
        {
          return null;
        }

        switch (status)
        {
            case GIVEN:
                // Personalized ad consent
                return "1";
            case DENIED:
                // Non-personalized ad consent
                return "0";
            default:
                // Statuses other than GIVEN and DENIED give null, so buildAppOptions leaves that
                // law undeclared.
                return null;
        }
    }

    public String adm()
    {
        return adm;
    }

    public String[] configuredZoneIds()
    {
        return configuredZoneIds == null ? new String[0] : configuredZoneIds;
    }

    public String appId()
    {
        return appId == null ? "" : appId;
    }

    public String ccpaConsent()
    {
        return ccpaConsent;
    }

    public String gdprConsent()
    {
        return gdprConsent;
    }

    public String zoneId()
    {
        return zoneId == null ? "" : zoneId;
    }
}
