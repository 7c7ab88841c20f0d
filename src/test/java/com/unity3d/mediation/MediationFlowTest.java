/*
 * Drives the public InterstitialAd and RewardedAd APIs end to end against an
 * InstantiationServiceStandIn configured from src/test/resources/service.conf. Every listener
 * callback is recorded as a string in the shared events list. Each helper registers listeners that
 * append to events and then waits with MainActivityTest.await, so assertions can compare the exact
 * order of callbacks. The ad unit ids passed are one per network plus "fallthrough" and "nofill".
 * Diagnostics events the service received are checked afterwards through
 * MainActivityTest.received.
 */
package com.unity3d.mediation;

import static com.dravobex.fallr_aspb_ack.MainActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.diagnostics.proto.events.DiagnosticsEventTypes.EventType;

import com.dravobex.fallr_aspb_ack.MainActivityTest;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import service.InstantiationServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class MediationFlowTest {
    private InstantiationServiceStandIn service;
    private Activity activity;
    /**
     * A CopyOnWriteArrayList lets callbacks append while the test thread reads the list inside
     * await, without a ConcurrentModificationException.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        service = new InstantiationServiceStandIn(Paths.get("src/test/resources/service.conf"), 18475);
        // A bare Activity is enough to host the ads; setup() takes it through create, start and
        // resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        service.stop();
    }

    private InterstitialAd loadInterstitial(String adUnitId) throws Exception {
        InterstitialAd ad = new InterstitialAd(activity, adUnitId);
        ad.load(new IInterstitialAdLoadListener() {
            @Override
            public void onInterstitialFailedLoad(InterstitialAd ad, LoadError error, String message) {
                events.add("failedLoad " + error);
            }

            @Override
            public void onInterstitialLoaded(InterstitialAd ad) {
                events.add("loaded");
            }
        });
        // Ends on the first callback of either kind, so the caller must clear events beforehand;
        // otherwise a leftover entry ends the wait at once.
        await(() -> !events.isEmpty());
        return ad;
    }

    private void showInterstitial(InterstitialAd ad) throws Exception {
        ad.show(new IInterstitialAdShowListener() {
            @Override
            public void onInterstitialShowed(InterstitialAd ad) {
                events.add("showed");
            }

            @Override
            public void onInterstitialFailedShow(InterstitialAd ad, ShowError error, String message) {
                events.add("failedShow " + error);
            }

            @Override
            public void onInterstitialClicked(InterstitialAd ad) {
                events.add("clicked");
            }

            @Override
            public void onInterstitialClosed(InterstitialAd ad) {
                events.add("closed");
            }
        });
        // Finished when the newest entry is "closed" or any "failedShow" entry, whatever error
        // follows it. Clicks or rewards recorded earlier do not end the wait.
        await(() -> events.get(events.size() - 1).matches("closed|failedShow.*"));
    }

    private void loadAndShowRewarded(String adUnitId) throws Exception {
        RewardedAd ad = new RewardedAd(activity, adUnitId);
        ad.load(new IRewardedAdLoadListener() {
            @Override
            public void onRewardedFailedLoad(RewardedAd ad, LoadError error, String message) {
                events.add("failedLoad " + error);
            }

            @Override
            public void onRewardedLoaded(RewardedAd ad) {
                events.add("loaded");
            }
        });
        // Uses the same first-callback wait as loadInterstitial, so show is called only after the
        // load has answered.
        await(() -> !events.isEmpty());
        ad.show(new IRewardedAdShowListener() {
            @Override
            public void onRewardedShowed(RewardedAd ad) {
                events.add("showed");
            }

            @Override
            public void onRewardedFailedShow(RewardedAd ad, ShowError error, String message) {
                events.add("failedShow " + error);
            }

            @Override
            public void onRewardedClicked(RewardedAd ad) {
                events.add("clicked");
            }

            @Override
            public void onUserRewarded(RewardedAd ad, IReward reward) {
                events.add("rewarded " + reward.getAmount());
            }

            @Override
            public void onRewardedClosed(RewardedAd ad) {
                events.add("closed");
            }
        });
        // The reward callback must come before "closed", because the wait ends on "closed" and the
        // test then checks position 2.
        await(() -> events.get(events.size() - 1).matches("closed|failedShow.*"));
    }

    private boolean received(EventType type) {
        return MainActivityTest.received(service, type) > 0;
    }

    @Test
    public void everyNetworkLoadsAndShowsBothFormatsThroughTheWaterfall() throws Exception {
        // Each network name doubles as the ad unit id and as the assertion message, so a failure
        // names the network.
        for (String network : new String[] {"adcolony", "admob", "applovin", "ironsource", "unityads", "vungle"}) {
            // Cleared before each phase, because the load wait ends on any entry at all.
            events.clear();
            showInterstitial(loadInterstitial(network));
            assertEquals(network, List.of("loaded", "showed", "closed"), events);
            events.clear();
            loadAndShowRewarded(network);
            // The rewarded sequence must be exactly four entries: loaded, showed, one rewarded
            // entry with any amount, then closed. A click or a second reward would make the size
            // wrong.
            assertEquals(network, 4, events.size());
            assertEquals(network, List.of("loaded", "showed"), events.subList(0, 2));
            assertTrue(network + events, events.get(2).startsWith("rewarded "));
            assertEquals(network, "closed", events.get(3));
        }
        // Awaited once after the loop. Any single matching event from any network satisfies each
        // check, since received only tests for a count above zero.
        await(() -> received(EventType.EVENT_TYPE_REWARDED_ADUNIT_USER_REWARDED)
                && received(EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW));
    }

    @Test
    public void failedLineItemFallsThroughToTheNextAndNoneLeftFailsTheLoad() throws Exception {
        // The fallthrough unit still reports only "loaded" to the app; the line item that failed
        // before it shows up only as an adapter-load-failed diagnostics event.
        loadInterstitial("fallthrough");
        assertEquals(List.of("loaded"), events);
        await(() -> received(EventType.EVENT_TYPE_ADAPTER_LOAD_FAILED));

        events.clear();
        loadInterstitial("nofill");
        // When no line item succeeds, the whole load fails with NO_FILL and a unit-level
        // load-failed event.
        assertEquals(List.of("failedLoad " + LoadError.NO_FILL), events);
        await(() -> received(EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD_FAILED));
    }

    @Test
    public void showBeforeLoadFailsWithAdNotLoaded() throws Exception {
        // The ad is shown without load ever being called, and the only expected callback is the
        // show failure.
        showInterstitial(new InterstitialAd(activity, "admob"));
        assertEquals(List.of("failedShow " + ShowError.AD_NOT_LOADED), events);
    }

    @Test
    public void failedInitializationRequestFailsTheLoad() throws Exception {
        // Mediation keeps a static instance; clearing it forces a fresh initialization, and
        // stopping the service first makes that initialization's request fail.
        Field instance = Mediation.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        service.stop();
        loadInterstitial("admob");
        assertEquals(List.of("failedLoad " + LoadError.SDK_INIT_FAILED), events);
        // Cleared again, so the instance built during the failed initialization does not carry
        // into other tests in the same JVM.
        instance.set(null, null);
    }
}
