/*
 * Stand-in for the mediation's instantiation service (and its diagnostics route), which cannot be
 * had here: a small HTTP server answering the SDK's protobuf requests from a plain config file.
 */
package service;

import app.diagnostics.proto.events.DiagnosticsEventProto.DiagnosticsEvent;

import com.google.protobuf.InvalidProtocolBufferException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums.AdNetworkName;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums.UsageType;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.ConfigurationRequest;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.ConfigurationResponse;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.ConfigurationResponse.AdUnit.Waterfall;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.InitializationRequest;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.InitializationResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves POST /initialize, /waterfall and /diagnostics on localhost. The config file has one entry
 * a line: {@code init NETWORK key=value ...} names a network to initialize with its parameters, and
 * {@code unit AD_UNIT_ID NETWORK key=value ...} adds the next line item to that ad unit's
 * waterfall. An unknown ad unit gets 404; each diagnostics event is printed as one line. What it
 * received is kept in the public lists.
 */
public final class InstantiationServiceStandIn {
    private final HttpServer server;
    private final InitializationResponse.Builder initialization = InitializationResponse.newBuilder();
    private final Map<String, List<Waterfall.LineItem>> waterfalls = new LinkedHashMap<>();
    private final String configId;
    public final List<InitializationRequest> initializationRequests = new CopyOnWriteArrayList<>();
    public final List<ConfigurationRequest> configurationRequests = new CopyOnWriteArrayList<>();
    public final List<DiagnosticsEvent> diagnosticsEvents = new CopyOnWriteArrayList<>();

    public InstantiationServiceStandIn(Path config, int port) throws IOException {
        List<String> lines = Files.readAllLines(config, StandardCharsets.UTF_8);
        configId = Integer.toHexString(lines.hashCode());
        for (String line : lines) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("init")) {
                initialization.addAdNetworkInitializations(InitializationResponse.AdNetworkInitialization.newBuilder()
                        .setAdnetworkName(AdNetworkName.valueOf(words[1]))
                        .putAllParameters(parameters(words, 2)));
            } else if (words[0].equals("unit")) {
                waterfalls.computeIfAbsent(words[1], id -> new ArrayList<>()).add(Waterfall.LineItem.newBuilder()
                        .setAdnetworkName(AdNetworkName.valueOf(words[2]))
                        .setUsageType(UsageType.TRADITIONAL)
                        .putAllParameters(parameters(words, 3))
                        .build());
            }
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/initialize", exchange -> {
            initializationRequests.add(InitializationRequest.parseFrom(exchange.getRequestBody()));
            respond(exchange, 200, initialization.build().toByteArray());
        });
        server.createContext("/waterfall", exchange -> {
            ConfigurationRequest request = ConfigurationRequest.parseFrom(exchange.getRequestBody());
            configurationRequests.add(request);
            List<Waterfall.LineItem> items = waterfalls.get(request.getAdUnitId());
            if (items == null) {
                respond(exchange, 404, ("Unknown ad unit " + request.getAdUnitId()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            ConfigurationResponse response = ConfigurationResponse.newBuilder()
                    .setInstanceId(UUID.randomUUID().toString())
                    .setSourceVersions(ConfigurationResponse.SourceVersions.newBuilder().setMedConfigId(configId))
                    .setAdUnit(ConfigurationResponse.AdUnit.newBuilder().setWaterfall(Waterfall.newBuilder()
                            .setWaterfallId(request.getAdUnitId() + "-" + configId)
                            .addAllLineItems(items)))
                    .build();
            respond(exchange, 200, response.toByteArray());
        });
        server.createContext("/diagnostics", exchange -> {
            DiagnosticsEvent event = DiagnosticsEvent.parseFrom(exchange.getRequestBody());
            diagnosticsEvents.add(event);
            System.out.println("diagnostics " + event.getEventType() + " placement=" + event.getPlacementId()
                    + " properties=" + event.getPropertiesMap() + " metrics=" + event.getMetricsMap());
            respond(exchange, 200, new byte[0]);
        });
        server.start();
    }

    private static Map<String, String> parameters(String[] words, int from) {
        Map<String, String> parameters = new HashMap<>();
        for (int i = from; i < words.length; i++) {
            String[] pair = words[i].split("=", 2);
            parameters.put(pair[0], pair[1]);
        }
        return parameters;
    }

    private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/protobuf");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: the config file and the port. */
    public static void main(String[] args) throws IOException {
        new InstantiationServiceStandIn(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("Instantiation service stand-in on http://localhost:" + args[1]);
    }
}
