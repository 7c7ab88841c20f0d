package app.diagnostics;

import com.unity3d.mediation.logger.Logger;

import f.e.e.j0;

import h.a0;
import h.c0;
import h.d0;
import h.e0;
import h.z;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Posts serialized events as protobuf over HTTP. One client instance is shared by all sends.
 */
public class HttpEventSender implements EventSender {
    public final a0 client = new a0.a().M(true).b();

    /**
     * Returns null instead of throwing when url is null or empty. Network failures propagate as
     * IOException. retryInterval is read as milliseconds.
     */
    public e0 sendSync(j0 event, String url, int timeout, long retryInterval) throws IOException {

        if (url == null || url.isEmpty()) {
            Logger.severe("Diagnostic url is null or missing for sending request.");
            return null;
        }

        z MEDIA_TYPE_PROTO = z.f("application/protobuf; charset=utf-8");
        d0 requestBody = d0.create(event.toByteArray(), MEDIA_TYPE_PROTO);
        c0 request = new c0.a()
                .j(url)
                .h(requestBody)
                .b();
        a0 requestClient = client.x().d(retryInterval, TimeUnit.MILLISECONDS).b();
        return requestClient.a(request).execute();
    }

    public void sendAsync(
            j0 event, String url, EventCallback callback) {

        // An empty url is reported to the callback synchronously, before any request is built.
        if (url.isEmpty() || url.equals("")) {
            Logger.warning("Url is missing in HttpClient.");
            callback.onFailure(new IllegalArgumentException("Url is missing in HttpClient."));
            return;
        }

        z MEDIA_TYPE_PROTO = z.f("application/protobuf; charset=utf-8");
        d0 requestBody = d0.create(event.toByteArray(), MEDIA_TYPE_PROTO);
        try {
            c0 request = new c0.a()
                    .j(url)
                    .h(requestBody)
                    .b();
            client.a(request).A(new h.g_2() {
                @Override
                public void onFailure(@NotNull h.f_2 call, @NotNull IOException e) {

                    callback.onFailure(e);
                }

                @Override
                public void onResponse(@NotNull h.f_2 call, @NotNull e0 response) {
                    callback.onResponse(response);
                }
            });
        } catch (IllegalArgumentException e) {
            callback.onFailure(e);
            Logger.info("Url is invalid for sending event. " + e);
        }
    }
}
