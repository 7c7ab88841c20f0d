/*
 * Tests RetryingCallback against a local HttpServer whose handler answers 500 for a set number of
 * requests and 200 after that. send wraps a recording delegate in a RetryingCallback backed by a
 * RetryingSender with the given number of attempts. It makes the first attempt through the same
 * action the callback is given for retries, waits for the delegate and returns the codes the
 * delegate heard. The last test calls onResponse directly to check that a retried response gets
 * closed.
 */
package app.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.diagnostics.proto.events.DiagnosticsEventProto.DiagnosticsEvent;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetryingCallbackTest {
    /**
     * Counts every request the server gets; the handler uses it to pick the status, and tests read
     * it as the number of attempts.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    /** Starts a server that answers 500 to the first failures requests, then 200. */
    private String serve(int failures) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/events", exchange -> {
            exchange.getRequestBody().readAllBytes();
            // With failures set to 2, requests 1 and 2 get 500 and request 3 gets 200; a length of
            // -1 sends no body.
            exchange.sendResponseHeaders(requests.incrementAndGet() <= failures ? 500 : 200, -1);
            exchange.close();
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/events";
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Sends through a RetryingCallback of maxAttempts attempts; returns the codes the delegate heard. */
    private List<Integer> send(String url, int maxAttempts) throws Exception {
        List<Integer> heard = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        EventSender.EventCallback delegate = new EventSender.EventCallback() {
            @Override
            public void onResponse(Response response) {
                heard.add(response.code());
                response.close();
                done.countDown();
            }

            @Override
            public void onFailure(Exception e) {
                heard.add(-1);
                done.countDown();
            }
        };
        HttpEventSender sender = new HttpEventSender();
        // The only send path: it starts the first attempt and is what RetryingCallback invokes
        // again to retry.
        Function1<EventSender.EventCallback, Unit> action = callback -> {
            sender.sendAsync(DiagnosticsEvent.getDefaultInstance(), url, callback);
            return Unit.INSTANCE;
        };
        action.invoke(new RetryingCallback(new RetryingSender(maxAttempts), action, url, delegate, 0));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Waits a little after the first delegate call so that a second call would still show up
        // in the list.
        Thread.sleep(200);
        return heard;
    }

    @Test
    public void retriesFailedSendsAndTellsTheDelegateOnceAtTheEnd() throws Exception {
        // Two 500s and then a 200 within 3 attempts: the delegate hears only the final 200, after
        // 3 requests.
        assertEquals(List.of(200), send(serve(2), 3));
        assertEquals(3, requests.get());
    }

    @Test
    public void delegateHearsTheFailurePastTheLastAttempt() throws Exception {
        // Five failures but only 2 attempts: the delegate hears the second 500, and no third
        // request is made.
        assertEquals(List.of(500), send(serve(5), 2));
        assertEquals(2, requests.get());
    }

    @Test
    public void aFailedResponseThatIsRetriedIsClosed() {
        // An empty buffer as the body lets the test check afterwards whether it was closed.
        BufferedSource body = Okio.buffer((Source) new Buffer());
        Response response = new Response.Builder().request(new Request.Builder().url("http://localhost/events").build())
                .protocol(Protocol.HTTP_1_1).code(500).message("").body(ResponseBody.create(body, null, 0)).build();
        Function1<EventSender.EventCallback, Unit> action = callback -> Unit.INSTANCE;
        // A budget of 3 attempts leaves room to retry, so this 500 is handled as a retry: the
        // action sends nothing, and the null delegate must not be reached.
        new RetryingCallback(new RetryingSender(3), action, "http://localhost/events", null, 0).onResponse(response);
        assertFalse(body.isOpen());
    }
}
