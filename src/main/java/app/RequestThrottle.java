package app;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-key back-off for repeated requests: the first request goes at once, each repeat waits
 * twice as long as the one before (1s, 2s, 4s... up to a minute) until the key is reset.
 */
public class RequestThrottle {
    private static final long FIRST_DELAY_MS = 1000L;
    private static final long MAX_DELAY_MS = 60000L;

    private final Map<String, Long> nextDelays = new HashMap<>();

    /** Returns the delay in milliseconds to wait before this request for the key. */
    public synchronized long getDelay(String key) {
        Long delay = nextDelays.get(key);
        nextDelays.put(key, delay == null ? FIRST_DELAY_MS : Math.min(delay * 2, MAX_DELAY_MS));
        return delay == null ? 0L : delay;
    }

    /** Makes the next request for the key immediate again, after a returned configuration. */
    public synchronized void reset(String key) {
        nextDelays.remove(key);
    }

    /** Makes the next request for the key immediate again, after the service did not know it. */
    public synchronized void clear(String key) {
        nextDelays.remove(key);
    }
}
