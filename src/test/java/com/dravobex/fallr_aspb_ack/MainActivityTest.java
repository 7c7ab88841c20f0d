/*
 * Launches MainActivity under Robolectric against an InstantiationServiceStandIn that is started
 * before each test and stopped after it. The test then polls until the service has recorded
 * exactly one interstitial-loaded event and exactly one rewarded-loaded diagnostics event, and
 * finally checks AdManager's flags. The static await and received helpers are also imported by
 * MediationFlowTest, so their polling limit and counting rule apply there too.
 */
package com.dravobex.fallr_aspb_ack;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.diagnostics.proto.events.DiagnosticsEventTypes.EventType;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import service.InstantiationServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private InstantiationServiceStandIn service;

    @Before
    public void start() throws Exception {
        // Sends Robolectric's log output to standard out, so the app's logging appears in the test
        // output.
        ShadowLog.stream = System.out;
        service = new InstantiationServiceStandIn(Paths.get("stubs/service/service.conf"), 18475);
    }

    @After
    public void stop() {
        service.stop();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times, draining queued main-looper tasks and sleeping 50 ms each round,
        // which gives a condition about 10 seconds. Idling the shadow looper is what lets posted
        // main-thread work run while the test thread waits.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** How many events of the type the service received; a load's report precedes its callback. */
    public static long received(InstantiationServiceStandIn service, EventType type) {
        return service.diagnosticsEvents.stream().filter(event -> event.getEventType() == type).count();
    }

    @Test
    public void launchLoadsBothAdUnits() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Requiring exactly one event of each type, rather than at least one, also fails the test
        // if an ad unit is loaded twice.
        await(() -> received(service, EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_LOADED) == 1
                && received(service, EventType.EVENT_TYPE_REWARDED_ADUNIT_LOADED) == 1);
        assertTrue(AdManager.interstitialLoaded && AdManager.isRewardedLoaded());
    }
}
