/*
 * Sends diagnostics through a DiagnosticEventReporter to a local service and checks the events
 * that service records. start reserves a free port, starts the service on it and points the
 * reporter at its /diagnostics path, with device info for game-1. stop shuts the service down
 * after each test. Events are found by request id through received, which polls the service's list
 * while letting main-looper work run.
 */
package app.diagnostics;

import static app.diagnostics.proto.events.DiagnosticsEnums.AdUnitType.*;
import static app.diagnostics.proto.events.DiagnosticsEventTypes.EventType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.device.DeviceInfoProvider;
import app.diagnostics.proto.events.DiagnosticsEventProto.DiagnosticsEvent;
import app.instantiation.SessionInfo;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import service.InstantiationServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticEventReporterTest {
    private final SessionInfo session = new SessionInfo();
    private InstantiationServiceStandIn service;
    private DiagnosticEventReporter reporter;

    @Before
    public void start() throws Exception {
        int port;
        // Binding port 0 picks a free port, but the socket closes before the service binds it, so
        // another process could take the port in between.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        service = new InstantiationServiceStandIn(Paths.get("stubs/service/service.conf"), port);
        reporter = new DiagnosticEventReporter("http://localhost:" + port + "/diagnostics", new HttpEventSender(),
                session, new DeviceInfoProvider(RuntimeEnvironment.getApplication(), "game-1"));
    }

    @After
    public void stop() {
        service.stop();
    }

    /** Waits until the service received the event of this request id; returns it. */
    private DiagnosticsEvent received(String requestId) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds, before giving up with an AssertionError.
        for (int i = 0; i < 200; i++) {
            for (DiagnosticsEvent e : service.diagnosticsEvents) {
                if (e.getRequestId().equals(requestId)) return e;
            }
            // Under Robolectric, work posted to the main looper runs only when the test idles it,
            // so each round drains it before sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("no event " + requestId);
    }

    @Test
    public void eventsReachTheServiceWithTypePropertiesAndMetrics() throws Exception {
        // The expectation below shows that the null argument adds no property: only URL is sent,
        // with 503 as the STATUS_CODE metric.
        reporter.onTrackingHttpError("r1", "placement", "source", "http://x", null, 503);
        reporter.onInstantiationHttpError("r2", "unit", "", 0);
        reporter.onAdUnitCreated("r3", AD_UNIT_TYPE_REWARDED, "unit");
        reporter.onAdUnitCreated("r4", AD_UNIT_TYPE_INTERSTITIAL, "unit");

        DiagnosticsEvent e = received("r1");
        // Comparing lists checks type, properties, metrics and ids in one assertion.
        assertEquals(List.of(EVENT_TYPE_TRACKING_SERVICE_HTTP_ERROR, Map.of("URL", "http://x"), Map.of("STATUS_CODE", 503),
                        "game-1", "source", "placement", session.sessionId),
                List.of(e.getEventType(), e.getPropertiesMap(), e.getMetricsMap(),
                        e.getGameId(), e.getAdSourceInstanceId(), e.getPlacementId(), e.getMediationSessionId()));
        e = received("r2");
        // An empty string and status 0 give no properties but still a STATUS_CODE metric of 0.
        assertEquals(List.of(EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR, Map.of(), Map.of("STATUS_CODE", 0)),
                List.of(e.getEventType(), e.getPropertiesMap(), e.getMetricsMap()));
        assertEquals(EVENT_TYPE_REWARDED_ADUNIT_CREATED, received("r3").getEventType());
        assertEquals(EVENT_TYPE_INTERSTITIAL_ADUNIT_CREATED, received("r4").getEventType());
    }

    @Test
    public void disabledReporterSendsNothing() throws Exception {
        reporter.setEnabled(false);
        reporter.onMediationInitCalled("off", null);
        reporter.setEnabled(true);
        reporter.onMediationInitCalled("on", null);
        // Waiting for the later event and then 300 ms more gives the disabled one time to arrive
        // if it had been sent.
        received("on");
        Thread.sleep(300);
        assertTrue(service.diagnosticsEvents.stream().noneMatch(e -> e.getRequestId().equals("off")));
    }
}
