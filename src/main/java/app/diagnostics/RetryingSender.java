package app.diagnostics;

import com.unity3d.mediation.logger.Logger;

import kotlin.jvm.functions.Function1;

/**
 * Re-runs a send until it succeeds or maxAttempts attempts have been made.
 */
public class RetryingSender {
    public final int maxAttempts;

    /** Set once an attempt fails with no attempts left. */
    public boolean outOfRetries;

    public RetryingSender(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    /** Runs attempt number attempt of the action (it sends to url with the callback it is given). */
    public void retry(Function1<EventSender.EventCallback, ?> action, String url, EventSender.EventCallback delegate, int attempt, String reason) {
        if (attempt < maxAttempts) {
            Logger.info("Retrying send to " + url + " (attempt " + attempt + "): " + reason);
            action.invoke(new RetryingCallback(this, action, url, delegate, attempt));
        } else {
            outOfRetries = true;
        }
    }
}
