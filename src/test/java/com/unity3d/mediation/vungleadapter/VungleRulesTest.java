/*
 * Checks the Vungle adapter: VungleErrorMapper's code mapping and message, VungleConfig's consent
 * values, and how a failed implicit initialization is reported. The last test clears Vungle's
 * static appId by reflection so that the load has to initialize first. It then polls the main
 * looper until the listener answers and expects INITIALIZATION_ERROR. The old appId is restored in
 * finally, so tests that run afterwards see Vungle as it was.
 */
package com.unity3d.mediation.vungleadapter;

import static com.unity3d.mediation.ConsentStatus.DENIED;
import static com.unity3d.mediation.ConsentStatus.GIVEN;
import static com.unity3d.mediation.vungleadapter.sdk.VungleErrorMapper.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.vungleadapter.sdk.VungleConfig;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VungleRulesTest {

    private static MediationAdapterConfiguration config(String appId, ConsentStatus gdpr, ConsentStatus ccpa) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        // placementId is fixed; only the app id and consent vary between tests.
        params.put("placementId", "placement");
        Map<DataPrivacyLaw, ConsentStatus> privacy = new EnumMap<>(DataPrivacyLaw.class);
        if (gdpr != null) privacy.put(DataPrivacyLaw.GDPR, gdpr);
        if (ccpa != null) privacy.put(DataPrivacyLaw.CCPA, ccpa);
        return new MediationAdapterConfiguration(params, privacy);
    }

    @Test
    public void mapsLoadAndShowCodesAndFormatsMessage() {
        // On the load side, code 1 alone means no fill and 8 means too many requests; the other
        // sampled codes are generic.
        assertEquals(AdapterLoadError.NO_FILL, toLoadError(new VungleException(1, "m")));
        assertEquals(AdapterLoadError.TOO_MANY_REQUESTS, toLoadError(new VungleException(8, "m")));
        for (int code : new int[] {0, 2, 11, 24}) {
            assertEquals(AdapterLoadError.ADAPTER_AD_NETWORK_ERROR, toLoadError(new VungleException(code, "m")));
        }
        // The show side accepts a wider set of codes as not-loaded, and 8, the load side's
        // too-many-requests code, becomes a plain network error here.
        for (int code : new int[] {1, 11, 19, 23, 24}) {
            assertEquals(ShowError.AD_NOT_LOADED, toShowError(new VungleException(code, "m")));
        }
        for (int code : new int[] {0, 2, 8, 20}) {
            assertEquals(ShowError.AD_NETWORK_ERROR, toShowError(new VungleException(code, "m")));
        }
        assertEquals("Vungle error with code (1) and message (No fill)", toMessage(new VungleException(1, "No fill")));
    }

    private static String consents(ConsentStatus gdpr, ConsentStatus ccpa) {
        VungleConfig c = VungleConfig.fromConfiguration(config("app", gdpr, ccpa));
        return c.getGdprConsent() + "/" + c.getCcpaConsent();
    }

    @Test
    public void mapsGivenDeniedAndAbsentConsent() {
        // Consent maps one to one onto Vungle's opted-in and opted-out values, with no inversion
        // for CCPA.
        assertEquals("OPTED_IN/OPTED_OUT", consents(GIVEN, DENIED));
        assertEquals("OPTED_OUT/OPTED_IN", consents(DENIED, GIVEN));
        assertEquals("null/null", consents(null, null));
    }

    @Test
    public void failedInitFailsTheLoadWithInitializationError() throws Exception {
        Field appId = Vungle.class.getDeclaredField("appId");
        appId.setAccessible(true);
        Object before = appId.get(null);
        appId.set(null, null); // not initialized, so the load initializes first
        try {
            StringBuilder result = new StringBuilder();
            // The empty app id is the input this test expects to make initialization fail.
            new VungleInterstitialAdapter().createInterstitialAd(RuntimeEnvironment.getApplication(), config("", null, null))
                    .load(new IMediationInterstitialLoadListener() {
                        public void onLoaded() { result.append("loaded"); }
                        public void onFailed(AdapterLoadError error, String message) { result.append(error); }
                    });
            // Up to 100 rounds of idling the main looper with 100 ms sleeps, about 10 seconds,
            // stopping as soon as the listener has written anything.
            for (int i = 0; i < 100 && result.length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            assertEquals("INITIALIZATION_ERROR", result.toString());
        } finally {
            appId.set(null, before);
        }
    }
}
