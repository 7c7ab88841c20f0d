/*
 * Checks AdColony adapter rules in three areas: how AdColonyParams turns GDPR and CCPA consent
 * into AdColony's consent strings, how AdColonyManagerImpl accepts or refuses initialization, and
 * how a load made before any initialization fails. The manager keeps its app id, zone list and
 * initialized flag in static fields shared by every instance. The stateful tests therefore reset
 * those fields by reflection before and after running. Results are read from listeners immediately
 * after each call returns, so the code under test must answer these calls synchronously.
 */
package com.unity3d.mediation.adcolonyadapter;

import static com.unity3d.mediation.ConsentStatus.DENIED;
import static com.unity3d.mediation.ConsentStatus.GIVEN;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adcolony.sdk.AdColony;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.adcolonyadapter.impl.AdColonyManagerImpl;
import com.unity3d.mediation.adcolonyadapter.impl.AdColonyParams;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;

import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdColonyRulesTest {

    private static AdColonyParams params(String appId, String zones, ConsentStatus gdpr, ConsentStatus ccpa) {
        // configuredZoneIds is a comma-separated list, as the "z1,z2" values in the tests show.
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("configuredZoneIds", zones);
        Map<DataPrivacyLaw, ConsentStatus> privacy = new EnumMap<>(DataPrivacyLaw.class);
        // A law left out of the map is the absent-consent case, which the tests expect to yield
        // null.
        if (gdpr != null) privacy.put(DataPrivacyLaw.GDPR, gdpr);
        if (ccpa != null) privacy.put(DataPrivacyLaw.CCPA, ccpa);
        return AdColonyParams.fromConfiguration(new MediationAdapterConfiguration(params, privacy));
    }

    private static String consents(ConsentStatus gdpr, ConsentStatus ccpa) {
        AdColonyParams p = params("app", "z", gdpr, ccpa);
        return p.gdprConsent() + "/" + p.ccpaConsent();
    }

    @Test
    public void mapsGivenDeniedAndAbsentConsent() {
        // Each law is mapped independently, with GIVEN giving "1" and DENIED giving "0", so
        // swapping the inputs swaps the pair.
        assertEquals("1/0", consents(GIVEN, DENIED));
        assertEquals("0/1", consents(DENIED, GIVEN));
        assertEquals("null/null", consents(null, null));
    }

    /** The manager's configuration is static: start and leave it unconfigured. */
    private static void reset() throws Exception {
        // initialized goes back to false and the two configuration fields to null, so the next
        // init is treated as the first one.
        for (String name : new String[] {"initialized", "configuredZoneIds", "configuredAppId"}) {
            Field field = AdColonyManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("initialized") ? false : null);
        }
    }

    private static String init(AdColonyManagerImpl manager, String appId, String zones) {
        StringBuilder result = new StringBuilder();
        // The privacy map is left empty, because these calls test only the app id and the zones.
        manager.initializeWithParams(RuntimeEnvironment.getApplication(), params(appId, zones, null, null),
                new IMediationInitializationListener() {
                    public void onInitialized() { result.append("ok"); }
                    public void onFailed(AdapterInitializationError error, String message) { result.append(error); }
                });
        return result.toString();
    }

    @Test
    public void refusesEmptyAndSecondAppIdAndChecksZonesAgainstConfiguredOnes() throws Exception {
        reset();
        try {
            AdColonyManagerImpl manager = new AdColonyManagerImpl();
            // An empty app id is refused and leaves the manager unconfigured, so the following
            // call with app1 still succeeds as the first configuration.
            assertEquals("ADAPTER_PARAM_FAILURE", init(manager, "", "z1,z2"));
            assertEquals("ok", init(manager, "app1", "z1,z2"));
            // Once app1 is configured, a different app id is refused and AdColony keeps app1.
            assertEquals("ADAPTER_PARAM_FAILURE", init(manager, "app2", "z1,z2"));
            assertEquals("app1", AdColony.getAppId());
            // Zone checks run against the configured list: z2 is in it, while z3 and the empty
            // string are not.
            assertFalse(manager.isInvalidZoneId("z2"));
            assertTrue(manager.isInvalidZoneId("z3"));
            assertTrue(manager.isInvalidZoneId(""));
            // The same zones in another order need no new configuration; a new zone list does.
            assertEquals("ok", init(manager, "app1", "z2,z1"));
            // The order from the first configuration, z1 then z2, is kept, which shows the
            // reordered list did not reconfigure AdColony.
            assertArrayEquals(new String[] {"z1", "z2"}, AdColony.getZoneIds());
            // A different zone set replaces the old one, so z3 becomes valid and z1 becomes
            // invalid.
            assertEquals("ok", init(manager, "app1", "z3"));
            assertFalse(manager.isInvalidZoneId("z3"));
            assertTrue(manager.isInvalidZoneId("z1"));
        } finally {
            reset();
        }
    }

    /** A load before the SDK's initialization configures AdColony without zones, so it has none. */
    @Test
    public void loadBeforeInitializationFailsItsZoneCheckAndLeavesTheZonesToConfigure() throws Exception {
        reset();
        try {
            // zoneId is the zone this load asks for, and configuredZoneIds is the list it would be
            // set up with; Map.of makes the map immutable.
            Map<String, String> params = Map.of("appId", "app1", "zoneId", "z1", "configuredZoneIds", "z1");
            StringBuilder result = new StringBuilder();
            // The load goes straight through the interstitial adapter with no manager init
            // beforehand, and its listener has answered by the time load returns.
            new AdColonyInterstitialAdapter().createInterstitialAd(RuntimeEnvironment.getApplication(),
                    new MediationAdapterConfiguration(params, Map.of())).load(new IMediationInterstitialLoadListener() {
                        public void onLoaded() { result.append("loaded"); }
                        public void onFailed(AdapterLoadError error, String message) { result.append(error); }
                    });
            // The zone check fails because the configuration made during the load had no zones.
            assertEquals("ADAPTER_PARAM_FAILURE", result.toString());
            // A real init afterwards still sets the zones to z1, so that earlier zone-less
            // configuration did not lock them.
            assertEquals("ok", init(new AdColonyManagerImpl(), "app1", "z1"));
            assertArrayEquals(new String[] {"z1"}, AdColony.getZoneIds());
        } finally {
            reset();
        }
    }
}
