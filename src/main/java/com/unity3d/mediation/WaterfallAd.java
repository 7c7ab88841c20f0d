/*
 * Runs the load shared by both ad formats: a load records a start time, then on the single-thread
 * executor initializes Mediation and requests the unit's configuration, posting either failure to
 * the main thread as a load failure. The waterfall's line items are then tried one at a time, each
 * failure advancing to the next index, until one loads or the list runs out with NO_FILL. A loaded
 * item's ad and details stay in the loaded fields for show and its diagnostics. Elapsed times
 * passed to the reporter here are in System.nanoTime units.
 */
package com.unity3d.mediation;

import android.app.Activity;

import app.diagnostics.proto.events.DiagnosticsEnums;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.ConfigurationResponse;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.ConfigurationResponse.AdUnit.Waterfall;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.io.IOException;

/**
 * The load and show flow that InterstitialAd and RewardedAd share: initialize once, request the ad
 * unit's waterfall off the main thread, then try its line items in order on the main thread until
 * one loads. A is the network ad type of the unit's format.
 */
abstract class WaterfallAd<A> {
    /** Told the outcome of one line item's load. */
    interface ItemListener {
        void onLoaded();

        void onFailed(AdapterLoadError error, String message);
    }

    final Activity activity;
    final String adUnitId;
    final DiagnosticsEnums.AdUnitType adUnitType;
    final Mediation mediation;
    /**
     * The loaded fields are written only when a line item loads; loadedAd alone is cleared on
     * show, so the others still describe the last loaded ad.
     */
    A loadedAd;
    AdNetwork loadedNetwork;
    Enums.UsageType loadedUsageType;
    String loadedInstance;
    long loadedAt;

    WaterfallAd(Activity activity, String adUnitId, DiagnosticsEnums.AdUnitType adUnitType) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.adUnitType = adUnitType;
        // Creating a unit builds the shared Mediation on first use and reports the unit's
        // creation.
        mediation = Mediation.get(activity);
        mediation.reporter.onAdUnitCreated(mediation.gameId, adUnitType, adUnitId);
    }

    /** The network's ad for one line item, or null when the network has no adapter of this format. */
    abstract A createAd(AdNetwork network, MediationAdapterConfiguration configuration);

    abstract String adSourceInstance(A ad);

    abstract void loadAd(A ad, ItemListener listener);

    abstract void onLoaded();

    abstract void onFailedLoad(LoadError error, String message);

    final void startLoad() {
        long start = System.nanoTime();
        mediation.reporter.onAdUnitLoadStarted(mediation.gameId, adUnitType, adUnitId);
        // Network work runs off the main thread and its results are posted back to the main
        // handler, so the first line item and any early failure are handled on the main thread.
        mediation.executor.execute(() -> {
            try {
                mediation.initialize();
            } catch (IOException e) {
                mediation.mainHandler.post(() -> failLoad(LoadError.SDK_INIT_FAILED, e.getMessage(), start));
                return;
            }
            try {
                ConfigurationResponse configuration = mediation.requestConfiguration(adUnitId);
                mediation.mainHandler.post(() -> {
                    Waterfall waterfall = configuration.getAdUnit().getWaterfall();
                    mediation.reporter.onWaterfallTotalDepth(mediation.gameId, adUnitId, adUnitId,
                            waterfall.getWaterfallId(), waterfall.getLineItemsCount());
                    loadItem(waterfall, 0, start);
                });
            } catch (IOException e) {
                mediation.mainHandler.post(() -> failLoad(LoadError.REQUEST_FAILED, e.getMessage(), start));
            }
        });
    }

    private void loadItem(Waterfall waterfall, int index, long start) {
        // Past the last item the load ends as NO_FILL; an empty waterfall gets there at once with
        // index 0.
        if (index >= waterfall.getLineItemsCount()) {
            failLoad(LoadError.NO_FILL, "No line item of waterfall " + waterfall.getWaterfallId() + " loaded", start);
            return;
        }
        Waterfall.LineItem item = waterfall.getLineItems(index);
        AdNetwork network = AdNetwork.fromAdNetworkName(item.getAdnetworkName());
        long itemStart = System.nanoTime();
        // A line item naming a network this SDK does not know, or one without an adapter for the
        // format, gets a null ad.
        A ad = network == null ? null : createAd(network,
                new MediationAdapterConfiguration(item.getParametersMap(), mediation.privacy));
        String instance = ad == null ? null : adSourceInstance(ad);
        ItemListener listener = new ItemListener() {
            @Override
            public void onLoaded() {
                loadedAd = ad;
                loadedNetwork = network;
                loadedUsageType = item.getUsageType();
                loadedInstance = instance;
                loadedAt = System.nanoTime();
                // The loaded depth counts line items from one: with three items where the first
                // two fail and the third loads, depth 3 is reported.
                mediation.reporter.onWaterfallLoadedDepth(mediation.gameId, adUnitId, adUnitId,
                        waterfall.getWaterfallId(), waterfall.getLineItemsCount(), index + 1);
                mediation.reporter.onAdUnitLoaded(mediation.gameId, adUnitType, adUnitId, adUnitId,
                        network, loadedUsageType, loadedAt - start);
                WaterfallAd.this.onLoaded();
            }

            @Override
            public void onFailed(AdapterLoadError error, String message) {
                mediation.reporter.onAdapterLoadFailed(mediation.gameId, adUnitId, instance, adUnitId,
                        network, error, message, System.nanoTime() - itemStart);
                // Each failure tries the next index with the same start, so the unit's final load
                // time covers every item tried.
                loadItem(waterfall, index + 1, start);
            }
        };
        if (ad == null) {
            // A missing ad is reported as an adapter failure at once, which moves straight on;
            // several missing adapters in a row recurse on the same stack.
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "No adapter for " + item.getAdnetworkName());
        } else {
            loadAd(ad, listener);
        }
    }

    private void failLoad(LoadError error, String message, long start) {
        mediation.reporter.onAdUnitLoadFailed(mediation.gameId, adUnitType, adUnitId, adUnitId, error,
                System.nanoTime() - start);
        onFailedLoad(error, message);
    }

    /** Takes the loaded ad for a show, or null when none is loaded; an ad is shown once. */
    final A takeLoadedAd() {
        A ad = loadedAd;
        loadedAd = null;
        return ad;
    }

    final void reportShown() {
        // Measures the time from the successful load to the show.
        mediation.reporter.onAdUnitShown(mediation.gameId, adUnitType, adUnitId, adUnitId, loadedNetwork,
                loadedUsageType, System.nanoTime() - loadedAt);
    }

    final void reportShowFailed(ShowError error) {
        mediation.reporter.onAdUnitShowFailed(mediation.gameId, adUnitType, adUnitId, adUnitId,
                loadedInstance, loadedNetwork, loadedUsageType, error);
    }
}
