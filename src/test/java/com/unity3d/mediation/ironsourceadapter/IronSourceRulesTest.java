/*
 * Checks the IronSource adapter in three areas: IronSourceErrorMapper's load and show mapping over
 * a table of codes, IronSourceConfig's consent values, and IronSourceInitAdapter's handling of app
 * keys. Init results are read right after initialize returns, so the listener must be called
 * before that return. IronSource's SDK state is not reset between calls, so later init calls in
 * the same test see the initialization done by earlier ones.
 */
package com.unity3d.mediation.ironsourceadapter;

import static com.unity3d.mediation.ConsentStatus.DENIED;
import static com.unity3d.mediation.ConsentStatus.GIVEN;
import static com.unity3d.mediation.ironsourceadapter.ad.IronSourceErrorMapper.*;
import static org.junit.Assert.assertEquals;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.o1.c_2;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.ironsourceadapter.ad.IronSourceConfig;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IronSourceRulesTest {

    private static MediationAdapterConfiguration config(String appKey, ConsentStatus gdpr, ConsentStatus ccpa) {
        Map<DataPrivacyLaw, ConsentStatus> privacy = new EnumMap<>(DataPrivacyLaw.class);
        if (gdpr != null) privacy.put(DataPrivacyLaw.GDPR, gdpr);
        if (ccpa != null) privacy.put(DataPrivacyLaw.CCPA, ccpa);
        return new MediationAdapterConfiguration(Collections.singletonMap("appKey", appKey), privacy);
    }

    @Test
    public void mapsLoadAndShowCodesAndFormatsMessage() {
        // These are parallel arrays, so codes[i] must map to load[i]. The last two codes, 0 and
        // 510, are outside the mapped set and fall to the generic error.
        int[] codes = {508, 509, 1023, 524, 526, 0, 510};
        AdapterLoadError[] load = {AdapterLoadError.INITIALIZATION_ERROR, AdapterLoadError.NO_FILL,
                AdapterLoadError.NO_FILL, AdapterLoadError.TOO_MANY_REQUESTS, AdapterLoadError.TOO_MANY_REQUESTS,
                AdapterLoadError.ADAPTER_AD_NETWORK_ERROR, AdapterLoadError.ADAPTER_AD_NETWORK_ERROR};
        for (int i = 0; i < codes.length; i++) {
            c_2 error = new c_2(codes[i], "m");
            assertEquals(load[i], toAdapterLoadError(error));
            // Only indexes 1 and 2 (codes 509 and 1023) give AD_NOT_LOADED on the show side; every
            // other code, including the too-many-requests ones, gives AD_NETWORK_ERROR.
            assertEquals(i == 1 || i == 2 ? ShowError.AD_NOT_LOADED : ShowError.AD_NETWORK_ERROR, toShowError(error));
        }
        assertEquals("IronSource error with code (509) and message (no fill)", getErrorMessage(new c_2(509, "no fill")));
    }

    private static String consents(ConsentStatus gdpr, ConsentStatus ccpa) {
        IronSourceConfig c = IronSourceConfig.fromConfiguration(config("k", gdpr, ccpa));
        return c.getGdprConsent() + "/" + c.getCcpaConsent();
    }

    @Test
    public void mapsGivenDeniedAndAbsentConsent() {
        // Both values follow consent directly for either law, GIVEN giving true and DENIED false,
        // with no inversion for CCPA.
        assertEquals("true/false", consents(GIVEN, DENIED));
        assertEquals("false/true", consents(DENIED, GIVEN));
        assertEquals("null/null", consents(null, null));
    }

    /** Returns "ok" or the failure's error, as the listener was told at once. */
    private static String init(String appKey) {
        StringBuilder result = new StringBuilder();
        new IronSourceInitAdapter().initialize(RuntimeEnvironment.getApplication(), new IMediationInitializationListener() {
            public void onInitialized() { result.append("ok"); }
            public void onFailed(AdapterInitializationError error, String message) { result.append(error); }
        }, config(appKey, null, null));
        return result.toString();
    }

    @Test
    public void initFailsWithoutAppKeyAndAnswersAtOnceWhenInitialized() {
        // The app key in effect after the first success is recorded, then a second init with
        // another key must still answer ok without changing it.
        assertEquals("ok", init("key1"));
        String initializedKey = IronSource.getAppKey();
        assertEquals("ok", init("key2"));
        assertEquals(initializedKey, IronSource.getAppKey());
        // Null and empty keys are refused even after a successful initialization, so the key check
        // runs before the already-initialized answer.
        assertEquals("ADAPTER_PARAM_FAILURE", init(null));
        assertEquals("ADAPTER_PARAM_FAILURE", init(""));
    }
}
