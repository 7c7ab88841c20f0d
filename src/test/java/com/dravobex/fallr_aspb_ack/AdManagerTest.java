/*
 * Drives AdManager's rewarded, interstitial, dialog and image helpers inside a Robolectric-built
 * MainActivity, with a local service on a fixed port answering configuration and recording
 * diagnostics. Completion callbacks passed to AdManager increment the finished counter. Tests
 * check the counter right after a call, which shows whether the callback ran at once, and later
 * through MainActivityTest's await helper. Loads are observed through counts of diagnostics events
 * the service received. Interstitial tests set AdManager's static count and loaded flag directly
 * to choose which path a call takes.
 */
package com.dravobex.fallr_aspb_ack;

import static com.dravobex.fallr_aspb_ack.MainActivityTest.await;
import static com.dravobex.fallr_aspb_ack.MainActivityTest.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.diagnostics.proto.events.DiagnosticsEventTypes.EventType;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import service.InstantiationServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private InstantiationServiceStandIn service;
    private Activity activity;
    private final AtomicInteger finished = new AtomicInteger();

    @Before
    public void start() throws Exception {
        service = new InstantiationServiceStandIn(Paths.get("stubs/service/service.conf"), 18475);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void rewardedShowCallsBackOnceForRewardAndCloseAndAlsoWhenItFails() throws Exception {
        AdManager.loadRewardedAd(activity);
        // Waits until the service has counted two rewarded-loaded events before checking that the
        // ad is ready.
        await(() -> received(service, EventType.EVENT_TYPE_REWARDED_ADUNIT_LOADED) == 2);
        assertTrue(AdManager.isRewardedLoaded());
        AdManager.showRewardedAd(finished::incrementAndGet);
        await(() -> received(service, EventType.EVENT_TYPE_REWARDED_ADUNIT_USER_REWARDED) == 1);
        assertEquals(1, finished.get());
        // The show used up the loaded ad, and the callback ran exactly once for reward and close
        // together.
        assertFalse(AdManager.isRewardedLoaded());
        // The ad was used up by its show, so this one fails.
        AdManager.showRewardedAd(finished::incrementAndGet);
        // A failing show calls back at once, within the call.
        assertEquals(2, finished.get());
    }

    @Test
    public void everyThirdInterstitialCallShowsTheMediationOrAppodealAd() throws Exception {
        // Starting from 0 makes calls 1 and 2 below the ones that skip showing.
        AdManager.interstitialShowCount = 0;
        for (int call = 1; call <= 2; call++) {
            AdManager.showInterstitialAd(activity, finished::incrementAndGet);
            // The first two calls show nothing and call back immediately.
            assertEquals(call, finished.get());
        }
        await(() -> received(service, EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_LOADED) == 3);
        AdManager.showInterstitialAd(activity, finished::incrementAndGet);
        // With a loaded mediation interstitial, the third call does not call back at once; the
        // callback comes when the show ends.
        assertEquals(2, finished.get());
        await(() -> finished.get() == 3);

        Appodeal.cache(activity, Appodeal.INTERSTITIAL);
        await(() -> Appodeal.isLoaded(Appodeal.INTERSTITIAL));
        AdManager.interstitialShowCount = 2;
        // Count 2 makes the next call the third, and with the mediation ad marked unloaded it
        // falls back to the loaded Appodeal interstitial.
        AdManager.interstitialLoaded = false;
        AdManager.showInterstitialAd(activity, finished::incrementAndGet);
        assertEquals(3, finished.get());
        await(() -> finished.get() == 4);

        AdManager.interstitialShowCount = 2;
        AdManager.interstitialLoaded = false;
        AdManager.showInterstitialAd(activity, finished::incrementAndGet);
        // With neither ad ready, the third call calls back at once.
        assertEquals(5, finished.get());

        // Appodeal fails to show the interstitial it had loaded.
        Appodeal.cache(activity, Appodeal.INTERSTITIAL);
        await(() -> Appodeal.isLoaded(Appodeal.INTERSTITIAL));
        AdManager.interstitialShowCount = 2;
        AdManager.interstitialLoaded = false;
        AdManager.showInterstitialAd(activity, finished::incrementAndGet);
        Field callbacks = Appodeal.class.getDeclaredField("interstitialCallbacks");
        callbacks.setAccessible(true);
        ((InterstitialCallbacks) callbacks.get(null)).onInterstitialShowFailed();
        assertEquals(6, finished.get());
    }

    private Dialog showDialog() {
        AdManager.showDialog(activity, "No ads up", "No ads down", finished::incrementAndGet);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void dialogShowsTextsAndNativeAdAndOnlyOkCallsBack() throws Exception {
        Dialog dialog = showDialog();
        assertEquals("No ads up", ((TextView) dialog.findViewById(R.id.nTxtDiUp)).getText().toString());
        assertEquals("No ads down", ((TextView) dialog.findViewById(R.id.nTxtDiDown)).getText().toString());
        ViewGroup container = dialog.findViewById(R.id.bnativflox);
        // The native ad view is added asynchronously, so the test waits for the container's one
        // child.
        await(() -> container.getChildCount() == 1);
        // Only xexexutr calls back, and it also dismisses; bClse below dismisses without calling
        // back.
        dialog.findViewById(R.id.xexexutr).performClick();
        assertEquals(1, finished.get());
        assertFalse(dialog.isShowing());

        dialog = showDialog();
        dialog.findViewById(R.id.bClse).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, finished.get());
    }

    @Test
    public void loadImageShowsThePlaceholderThenTheServedImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x3 image is served to an 8x6 view, so a bitmap width of 8 shows the loaded image was
        // fitted to the view.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/image.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            // Registers Picasso's content provider, which Picasso uses to get its context, so
            // Picasso can start under Robolectric.
            Robolectric.setupContentProvider(PicassoProvider.class);
            ImageView view = new ImageView(activity);
            activity.setContentView(view, new ViewGroup.LayoutParams(8, 6));
            AdManager.loadImage("http://localhost:" + server.getAddress().getPort() + "/image.png", view);
            // The placeholder resource is set synchronously, before any network work.
            assertEquals(R.drawable.vawitejucovc, shadowOf(view.getDrawable()).getCreatedFromResId());
            // Fitted and cropped to the 8x6 view; Picasso hands finished images over after a delay.
            await(() -> {
                // Advancing the main looper lets Picasso's delayed delivery run; each poll moves
                // it forward by 100 ms.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 8;
            });
        } finally {
            server.stop(0);
        }
    }
}
