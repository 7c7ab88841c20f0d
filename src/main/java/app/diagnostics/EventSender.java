/*
 * Holds the callback type that reports an asynchronous send's response or failure.
 */
package app.diagnostics;

import okhttp3.Response;

public interface EventSender {
    interface EventCallback {
        void onResponse(Response response);

        void onFailure(Exception e);
    }
}
