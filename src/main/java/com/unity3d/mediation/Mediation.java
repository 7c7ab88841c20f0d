/*
 * Builds, once per process, the objects every ad unit shares, reading the game id and service URL
 * from the manifest metadata and wiring the sender, session, device provider, diagnostics reporter
 * and instantiation client together. Ad units run initialize and then requestConfiguration on the
 * single-thread executor, so network requests from all units run one at a time in the order
 * submitted. Adapter initialization is posted to the main-thread handler. The same privacy map is
 * handed to every adapter configuration and configuration request made here.
 */
package com.unity3d.mediation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.RequestThrottle;
import app.adapters.MediationAdapterInfo;
import app.advertising.AdvertisingIdProvider;
import app.device.DeviceInfoProvider;
import app.diagnostics.DiagnosticEventReporter;
import app.diagnostics.HttpEventSender;
import app.instantiation.AdNetworkInfo;
import app.instantiation.InstantiationServiceClient;
import app.instantiation.SessionInfo;
import app.instantiation.Utils;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.ConfigurationResponse;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.InitializationResponse;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The parts all ad units of the process share, built once from the app manifest's settings
 * (mediation.gameId, mediation.serviceUrl): session, diagnostics reporter, instantiation-service
 * client, installation id, and the SDK initialization that runs once per process.
 */
final class Mediation {
    private static Mediation instance;

    final Context context;
    final String gameId;
    final DiagnosticEventReporter reporter;
    final InstantiationServiceClient client;
    final String installationId;
    final Map<DataPrivacyLaw, ConsentStatus> privacy = new HashMap<>();
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialized;

    /**
     * Synchronized so two ad units created at once still share one instance; the application
     * context is used so the instance does not keep the first caller's activity.
     */
    static synchronized Mediation get(Context context) {
        if (instance == null) {
            instance = new Mediation(context.getApplicationContext());
        }
        return instance;
    }

    private Mediation(Context context) {
        this.context = context;
        Bundle settings;
        try {
            settings = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package stops construction with an unchecked error,
            // leaving instance null so the next get tries again.
            throw new IllegalStateException(e);
        }
        gameId = settings.getString("mediation.gameId");
        String serviceUrl = settings.getString("mediation.serviceUrl");
        SessionInfo session = new SessionInfo();
        HttpEventSender sender = new HttpEventSender();
        DeviceInfoProvider device = new DeviceInfoProvider(context, gameId);
        // Diagnostics events go to the service URL with "/diagnostics" appended, while the client
        // gets the bare URL.
        reporter = new DiagnosticEventReporter(serviceUrl + "/diagnostics", sender, session, device);
        client = new InstantiationServiceClient(serviceUrl, sender, session, reporter,
                new AdvertisingIdProvider(context), device, new RequestThrottle());
        SharedPreferences preferences = context.getSharedPreferences("mediation", Context.MODE_PRIVATE);
        String id = preferences.getString("installationId", null);
        // The first run stores a random UUID and later runs reuse it, so the installation id stays
        // the same across launches until the app's data is cleared; apply writes it in the
        // background.
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("installationId", id).apply();
        }
        installationId = id;
    }

    /**
     * Off the main thread: asks the service which networks to initialize, once per process, and
     * starts their initialization adapters on the main thread. A failed request is reported and
     * thrown, and the next load tries again.
     */
    synchronized void initialize() throws IOException {
        // After one successful run later calls return at once; being synchronized, a second caller
        // waits for the first request to finish and then returns.
        if (initialized) {
            return;
        }
        reporter.onMediationInitCalled(gameId, null);
        InitializationResponse response;
        try {
            response = client.requestInitialization(gameId, installationId);
        } catch (IOException e) {
            reporter.onFailedToInitializeSdk(gameId, null, e.getMessage());
            throw e;
        }
        for (InitializationResponse.AdNetworkInitialization init : response.getAdNetworkInitializationsList()) {
            AdNetwork network = AdNetwork.fromAdNetworkName(init.getAdnetworkName());
            IMediationInitializationAdapter adapter = MediationAdaptersManager.INSTANCE.getInitializationAdapter(network);
            // Networks the service names but that have no initialization adapter here are skipped.
            if (adapter == null) {
                continue;
            }
            MediationAdapterConfiguration configuration =
                    new MediationAdapterConfiguration(init.getParametersMap(), privacy);
            // The adapter starts on the main thread, and start is taken there so the reported
            // milliseconds cover only the adapter's own initialization.
            mainHandler.post(() -> {
                reporter.onAdapterInitCalled(gameId, null, network, null, null);
                long start = System.nanoTime();
                adapter.initialize(context, new IMediationInitializationListener() {
                    @Override
                    public void onInitialized() {
                        reporter.onAdapterInitSucceeded(gameId, null, network, null,
                                Utils.toMillis(System.nanoTime() - start));
                    }

                    @Override
                    public void onFailed(AdapterInitializationError error, String message) {
                        reporter.onAdapterInitFailed(gameId, null, network, null,
                                Utils.toMillis(System.nanoTime() - start), message, error);
                    }
                }, configuration);
            });
        }
        // Set once the adapter starts are posted, not when they finish, so a load can request
        // configuration while adapters are still initializing.
        initialized = true;
    }

    /**
     * Off the main thread: the ad unit's waterfall, sent with one entry per network that has an
     * initialization adapter.
     */
    ConfigurationResponse requestConfiguration(String adUnitId) throws IOException {
        ArrayList<AdNetworkInfo> networks = new ArrayList<>();
        for (AdNetwork network : AdNetwork.values()) {
            IMediationInitializationAdapter adapter = MediationAdaptersManager.INSTANCE.getInitializationAdapter(network);
            if (adapter != null) {
                MediationAdapterInfo info = MediationAdaptersManager.INSTANCE.getInfoForAdNetwork(network);
                // The network's name must match an Enums.AdNetworkName constant exactly, since
                // valueOf throws IllegalArgumentException otherwise; extras are always an empty
                // map.
                networks.add(new AdNetworkInfo(Enums.AdNetworkName.valueOf(network.name()),
                        info == null ? "" : info.sdkVersion, info == null ? "" : info.adapterVersion,
                        new HashMap<>(), adapter.getHeaderBiddingToken(context)));
            }
        }
        return client.requestConfiguration(gameId, adUnitId, context.getPackageName(), networks, privacy, installationId);
    }
}
