/*
 * Runs InstantiationServiceClient against a local service configured from
 * stubs/service/service.conf and checks both the requests the service records and the diagnostics
 * the client reports. Each test gets a new service on a free port and a DiagnosticEventReporter
 * that posts to that service's /diagnostics path. The client helper builds clients that share the
 * test's sender, session, reporter, device info and throttle. configure sends a configuration
 * request with two networks, checks the returned waterfall and returns what the service received,
 * while event polls for reported diagnostics. Failure tests also read the throttle, keyed by base
 * URL, game and ad unit.
 */
package app.instantiation;

import static app.diagnostics.proto.events.DiagnosticsEventTypes.EventType.*;
import static com.unity3d.mediation.instantiationservice.v1.proto.Enums.AdNetworkName.*;
import static com.unity3d.mediation.instantiationservice.v1.proto.Enums.DeviceType.DEVICE_TYPE_PHONE;
import static com.unity3d.mediation.instantiationservice.v1.proto.Enums.NetworkType.NETWORK_TYPE_CELLULAR;
import static com.unity3d.mediation.instantiationservice.v1.proto.Enums.PermissionStatus.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import app.RequestThrottle;
import app.advertising.AdvertisingIdProvider;
import app.device.DeviceInfoProvider;
import app.diagnostics.DiagnosticEventReporter;
import app.diagnostics.HttpEventSender;
import app.diagnostics.proto.events.DiagnosticsEventProto.DiagnosticsEvent;
import app.diagnostics.proto.events.DiagnosticsEventTypes.EventType;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.ConfigurationRequest;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.ConfigurationResponse.AdUnit.Waterfall;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.InitializationRequest;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.InitializationResponse.AdNetworkInitialization;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.*;
import java.util.stream.Collectors;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import service.InstantiationServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class InstantiationServiceClientTest {
    /**
     * Used as the app id, as the DeviceInfoProvider game id and inside throttle keys.
     */
    private static final String GAME = "1234567";
    private final Context context = RuntimeEnvironment.getApplication();
    private final HttpEventSender sender = new HttpEventSender();
    private final SessionInfo session = new SessionInfo();
    private final DeviceInfoProvider device = new DeviceInfoProvider(context, GAME);
    /**
     * Shared by every client made here, so tests can read the back-off the client left for a key.
     */
    private final RequestThrottle throttle = new RequestThrottle();
    private InstantiationServiceStandIn service;
    private DiagnosticEventReporter reporter;
    private String url;
    private HttpServer garbage;

    /**
     * The socket closes on return, leaving the port free but with nothing listening;
     * failedRequestsThrowAndReport uses this for a server that is not there.
     */
    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Before
    public void start() throws IOException {
        int port = freePort();
        service = new InstantiationServiceStandIn(Paths.get("stubs/service/service.conf"), port);
        url = "http://localhost:" + port;
        reporter = new DiagnosticEventReporter(url + "/diagnostics", sender, session, device);
    }

    @After
    public void stop() {
        service.stop();
        if (garbage != null) garbage.stop(0);
        // Clears the advertising id info a test set, so it does not carry into the next test.
        AdvertisingIdClient.setInfo(null);
    }

    private InstantiationServiceClient client(String base) {
        return new InstantiationServiceClient(base, sender, session, reporter,
                new AdvertisingIdProvider(context), device, throttle);
    }

    private ConfigurationRequest configure(InstantiationServiceClient client, String adUnit,
            Map<DataPrivacyLaw, ConsentStatus> privacy, String installation) throws IOException {
        // ADMOB has extras and a token and VUNGLE has neither, covering both shapes of adapter
        // configuration.
        ArrayList<AdNetworkInfo> networks = new ArrayList<>(List.of(
                new AdNetworkInfo(ADMOB, "1.0", "2.0", Map.of("k", "v"), "tok"),
                new AdNetworkInfo(VUNGLE, "3.0", "4.0", Map.of(), null)));
        // Each line item becomes its network name followed by its parameters in a TreeMap, so keys
        // print sorted, e.g. ADMOB{adUnitId=admob-interstitial}, and the check does not depend on
        // map order.
        List<String> waterfall = client.requestConfiguration(GAME, adUnit, context.getPackageName(),
                networks, privacy, installation).getAdUnit().getWaterfall().getLineItemsList().stream()
                .map(i -> i.getAdnetworkName() + "" + new TreeMap<>(i.getParametersMap())).collect(Collectors.toList());
        assertEquals(List.of("ADMOB{adUnitId=admob-interstitial}",
                "APPLOVIN{sdkKey=standin-sdk-key, zoneId=applovin-interstitial}",
                "IRONSOURCE{appKey=standin-app-key, instanceId=0}"), waterfall);
        // The last recorded request is the one just sent, since nothing else in these tests sends
        // a configuration at the same time.
        return service.configurationRequests.get(service.configurationRequests.size() - 1);
    }

    /** Waits until an event of this type for this ad unit arrived; returns it. */
    private DiagnosticsEvent event(EventType type, String adUnit) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (DiagnosticsEvent e : service.diagnosticsEvents) {
                // Matched on event type and on ad source instance id, which is the ad unit here,
                // rather than on request id.
                if (e.getEventType() == type && e.getAdSourceInstanceId().equals(adUnit)) return e;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type + " for " + adUnit);
    }

    @Test
    public void initializationReturnsTheConfiguredNetworks() throws IOException {
        Map<String, Map<String, String>> networks = new LinkedHashMap<>();
        for (AdNetworkInitialization init : client(url).requestInitialization(GAME, "inst-1").getAdNetworkInitializationsList()) {
            // LinkedHashMap keeps the network order of the response and TreeMap sorts each
            // network's parameters, so the expected string checks both.
            networks.put(init.getAdnetworkName().name(), new TreeMap<>(init.getParametersMap()));
        }
        assertEquals("{ADCOLONY={appId=app-standin, configuredZoneIds=zone-interstitial,zone-rewarded}, ADMOB={}, "
                + "APPLOVIN={sdkKey=standin-sdk-key}, IRONSOURCE={appKey=standin-app-key}, UNITY_ADS={gameId=1234567}}",
                networks.toString());
        // This test sends only one initialization, so the first recorded request is that one.
        InitializationRequest request = service.initializationRequests.get(0);
        assertEquals(List.of(GAME, session.sessionId, "inst-1"),
                List.of(request.getAppId(), request.getSessionId(), request.getInstallationId()));
    }

    @Test
    public void configurationSendsTheRequestAndReturnsTheWaterfall() throws Exception {
        // The second argument is the limit-ad-tracking flag; false lets the id be sent as ifa.
        AdvertisingIdClient.setInfo(new AdvertisingIdClient.Info("ifa-1", false));
        ConfigurationRequest request = configure(client(url), "Interstitial_Android",
                Map.of(DataPrivacyLaw.GDPR, ConsentStatus.GIVEN, DataPrivacyLaw.CCPA, ConsentStatus.DENIED), "inst-1");
        assertEquals(List.of(GAME, "Interstitial_Android", context.getPackageName(), "inst-1", session.sessionId, "ifa-1"),
                List.of(request.getAppId(), request.getAdUnitId(), request.getBundleId(), request.getInstallationId(),
                        request.getSessionId(), request.getPrivacyInformation().getIfa()));
        assertEquals(PERMISSION_STATUS_GIVEN, request.getPrivacyInformation().getLawConsent().getGdpr());
        // DENIED is expected to arrive as PERMISSION_STATUS_REFUSED, while GIVEN keeps its name.
        assertEquals(PERMISSION_STATUS_REFUSED, request.getPrivacyInformation().getLawConsent().getCcpa());
        ConfigurationRequest.DeviceInformation d = request.getDeviceInformation();
        // The API level is sent as a string, so the expected value ties this test to the SDK level
        // Robolectric runs it at.
        assertEquals(List.of(Build.MANUFACTURER, Build.MODEL, "35", Build.VERSION.RELEASE, Locale.getDefault().getLanguage(),
                        NETWORK_TYPE_CELLULAR, DEVICE_TYPE_PHONE),
                List.of(d.getMake(), d.getModel(), d.getApiLevel(), d.getOsVersion(), d.getLanguage(),
                        d.getNetworkType(), d.getDeviceType()));
        // Screen size and user agent depend on the environment, so only their presence is checked.
        assertTrue(d.getDisplayWidthPx() > 0 && d.getDisplayHeightPx() > 0 && !d.getUserAgent().isEmpty());
        ConfigurationRequest.AdapterConfiguration admob = request.getAdapterConfigs(0), vungle = request.getAdapterConfigs(1);
        // VUNGLE's null token is expected as an empty string, since protobuf string fields have no
        // null.
        assertEquals(List.of(ADMOB, "1.0", "2.0", Map.of("k", "v"), "tok", VUNGLE, ""),
                List.of(admob.getAdnetworkName(), admob.getAdNetworkSdkVersion(), admob.getAdNetworkAdapterVersion(),
                        admob.getExtraMap(), admob.getToken(), vungle.getAdnetworkName(), vungle.getToken()));
        // A token-failure event for this ad unit is expected, carrying the game id as its request
        // id.
        assertEquals(GAME, event(EVENT_TYPE_GET_HB_TOKEN_FAILED, "Interstitial_Android").getRequestId());

        // With limit-ad-tracking on, the ifa is expected to be empty even though an id is
        // available.
        AdvertisingIdClient.setInfo(new AdvertisingIdClient.Info("ifa-2", true));
        // An empty privacy map and a null installation id are expected to arrive as UNKNOWN
        // consent and an empty installation id.
        request = configure(client(url), "Interstitial_Android", Map.of(), null);
        assertEquals("", request.getPrivacyInformation().getIfa());
        assertEquals(PERMISSION_STATUS_UNKNOWN, request.getPrivacyInformation().getLawConsent().getGdpr());
        assertEquals(PERMISSION_STATUS_UNKNOWN, request.getPrivacyInformation().getLawConsent().getCcpa());
        assertEquals("", request.getInstallationId());
    }

    /** An unknown ad unit (404), a body that is not protobuf, and no server at all. */
    @Test
    public void failedRequestsThrowAndReport() throws Exception {
        fails(url, "Unknown");
        // The service's 404 is reported as the STATUS_CODE metric.
        assertEquals(404, event(EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR, "Unknown").getMetricsOrThrow("STATUS_CODE"));
        // getDelay returns 0 only for a key with no earlier call, or one that was reset or
        // cleared, so a 404 leaves no back-off; this call itself starts the key's back-off.
        assertEquals(0, throttle.getDelay(url + GAME + "Unknown"));

        garbage = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        garbage.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            // A 200 response carrying three bytes that the test expects the client to fail to
            // parse.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[] {-1, -1, -1});
            exchange.close();
        });
        garbage.start();
        fails("http://localhost:" + garbage.getAddress().getPort(), "Garbage");
        // Parse failures have their own event type, and no status code is checked for them.
        event(EVENT_TYPE_INSTANTIATION_SERVICE_PROTO_FAILED_TO_PARSE, "Garbage");

        String dead = "http://localhost:" + freePort();
        fails(dead, "Dead");
        // Nothing listens on this port, so there is no HTTP status and 0 is reported.
        assertEquals(0, event(EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR, "Dead").getMetricsOrThrow("STATUS_CODE"));
        assertThrows(IOException.class, () -> client(dead).requestInitialization(GAME, null));
        // Initialization errors are looked up under this fixed instance id rather than under an ad
        // unit.
        assertEquals(0, event(EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR, "00000000-0000-0000-0000-000000000000")
                .getMetricsOrThrow("STATUS_CODE"));
    }

    /** A transport that hands back a response without a body. */
    @Test
    public void responsesWithoutABodyThrowAndReport() throws Exception {
        // Returns a 200 with no body at all, without making any network call.
        HttpEventSender bodiless = new HttpEventSender() {
            @Override
            public Response sendSync(MessageLite event, String url, int timeout, long retryInterval) {
                return new Response.Builder().request(new Request.Builder().url(url).build())
                        .protocol(Protocol.HTTP_1_1).code(200).message("OK").build();
            }
        };
        InstantiationServiceClient client = new InstantiationServiceClient(url, bodiless, session, reporter,
                new AdvertisingIdProvider(context), device, throttle);
        assertThrows(IOException.class, () -> client.requestConfiguration(GAME, "Bodiless", null, null, Map.of(), null));
        // A bodiless 200 is still reported as an HTTP error, with status 200.
        assertEquals(200, event(EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR, "Bodiless").getMetricsOrThrow("STATUS_CODE"));
        // Unlike the 404 case, this key already has back-off, so the client called getDelay for it
        // during the failed request.
        assertTrue(throttle.getDelay(url + GAME + "Bodiless") > 0);
        assertThrows(IOException.class, () -> client.requestInitialization(GAME, null));
        assertEquals(200, event(EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR, "00000000-0000-0000-0000-000000000000")
                .getMetricsOrThrow("STATUS_CODE"));
    }

    /**
     * Each failing configuration here passes no bundle id or networks, empty privacy and no
     * installation id, and must throw IOException.
     */
    private void fails(String base, String adUnit) {
        assertThrows(IOException.class, () -> client(base).requestConfiguration(GAME, adUnit, null, null, Map.of(), null));
    }
}
