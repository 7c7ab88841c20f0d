package app.diagnostics;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps a delegate so failures and some responses are first handed to the RetryingSender with the
 * next attempt number. The delegate is told afterwards, depending on outOfRetries.
 */
public final class RetryingCallback implements EventSender.EventCallback {

    public final RetryingSender retryer;

    public final kotlin.jvm.functions.Function1 retryAction;

    public final String url;

    public final EventSender.EventCallback delegate;

    public final int attempt;

    public RetryingCallback(RetryingSender retryer, kotlin.jvm.functions.Function1 retryAction, String url, EventSender.EventCallback delegate, int attempt) {
        this.retryer = retryer;
        this.retryAction = retryAction;
        this.url = url;
        this.delegate = delegate;
        this.attempt = attempt;
    }

    @Override
    public void onFailure(@NotNull Exception e) {
        // A null message becomes "", so retry always gets a non-null reason.
        String message = e.getMessage();
        this.retryer.retry(this.retryAction,
                this.url, this.delegate,
                this.attempt + 1,
                message == null ? "" : message);


        // the delegate hears of the failure only once no retries are left
        if (this.retryer.outOfRetries) {
            this.delegate.onFailure(e);
        }

    }

    @Override
    public void onResponse(@NotNull Response response) {
        // The retry reason is code() alone, or code() followed by " - " and message() when message() is non-empty.
        if (!response.isSuccessful()) {
            this.retryer.retry(this.retryAction,
                    this.url, this.delegate,
                    this.attempt + 1, response.code() + (response.message().length() != 0 ? " - " + response.message() : ""));
        }


        // A response for which retry was requested reaches the delegate only once retries are
        // exhausted; until then it is closed here.
        if (this.retryer.outOfRetries || response.isSuccessful()) {
            this.delegate.onResponse(response);
        } else {
            response.close();
        }

    }
}
