/*
 * Wraps the AdColony configuration call and builds the app options from the adapter parameters.
 * The options keep the screen on and declare GDPR or CCPA only when a consent value exists for
 * that law.
 */
package com.unity3d.mediation.adcolonyadapter.impl;

import android.app.Application;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;

public class AdColonyConfigurer
{
    public static boolean configure(Application application, AdColonyAppOptions appOptions, String appId, String zoneIds[])
    {
        return AdColony.configure(application, appOptions, appId, zoneIds);
    }

    public static AdColonyAppOptions buildAppOptions(AdColonyParams params)
    {
        AdColonyAppOptions appOptions = new AdColonyAppOptions();
        appOptions.setKeepScreenOn(true);

        // A null consent means no GIVEN or DENIED status was supplied, so the framework is left
        // undeclared rather than marked required.
        if (params.gdprConsent() != null)
        {
            appOptions.setPrivacyFrameworkRequired("GDPR", true);
            appOptions.setPrivacyConsentString("GDPR", params.gdprConsent());
        }

        if (params.ccpaConsent() != null)
        {
            appOptions.setPrivacyFrameworkRequired("CCPA", true);
            appOptions.setPrivacyConsentString("CCPA", params.ccpaConsent());
        }

        return appOptions;
    }
}
