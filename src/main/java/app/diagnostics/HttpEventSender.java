/*
 * Posts protobuf messages as HTTP request bodies with OkHttp, either blocking through sendSync or
 * queued through sendAsync. Both serialize the message to bytes under an application/protobuf
 * media type. Both share one client that retries on connection failure.
 */
package app.diagnostics;

import com.unity3d.mediation.logger.Logger;

import com.google.protobuf.MessageLite;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class HttpEventSender implements EventSender {
    public final OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(true).build();

    /**
     * Returns null without sending when url is null or empty; otherwise it blocks and returns the
     * response, which the caller must close.
     */
    public Response sendSync(MessageLite event, String url, int timeout, long retryInterval) throws IOException {

        if (url == null || url.isEmpty()) {
            Logger.severe("Diagnostic url is null or missing for sending request.");
            return null;
        }

        MediaType MEDIA_TYPE_PROTO = MediaType.get("application/protobuf; charset=utf-8");
        RequestBody requestBody = RequestBody.create(event.toByteArray(), MEDIA_TYPE_PROTO);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // newBuilder shares the base client's connection pool and overrides only the connect
        // timeout, taken in milliseconds from retryInterval.
        OkHttpClient requestClient = client.newBuilder().connectTimeout(retryInterval, TimeUnit.MILLISECONDS).build();
        return requestClient.newCall(request).execute();
    }

    public void sendAsync(
            MessageLite event, String url, EventCallback callback) {

        // url must be non-null here; an empty url fails through the callback without sending any
        // request.
        if (url.isEmpty()) {
            Logger.warning("Url is missing in HttpClient.");
            callback.onFailure(new IllegalArgumentException("Url is missing in HttpClient."));
            return;
        }

        MediaType MEDIA_TYPE_PROTO = MediaType.get("application/protobuf; charset=utf-8");
        RequestBody requestBody = RequestBody.create(event.toByteArray(), MEDIA_TYPE_PROTO);
        // Request.Builder.url throws IllegalArgumentException for a malformed URL, and the catch
        // turns that into a callback failure.
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            // enqueue returns at once; OkHttp calls back on its own threads, sending network
            // errors to onFailure and any HTTP response, even one with an error status, to
            // onResponse.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(@NotNull okhttp3.Call call, @NotNull IOException e) {

                    callback.onFailure(e);
                }

                @Override
                public void onResponse(@NotNull okhttp3.Call call, @NotNull Response response) {
                    callback.onResponse(response);
                }
            });
        } catch (IllegalArgumentException e) {
            callback.onFailure(e);
            Logger.info("Url is invalid for sending event. " + e);
        }
    }
}
