package app.diagnostics;

import h.e0;

public interface EventSender {
    /**
     * Outcome of one send: a response, or the exception that ended it.
     */
    interface EventCallback {
        void onResponse(e0 response);

        void onFailure(Exception e);
    }
}
