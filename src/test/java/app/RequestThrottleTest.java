/*
 * Tests that RequestThrottle keeps a separate back-off per key: the first getDelay for a key
 * returns 0, later calls return growing delays, another key starts at 0, and reset or clear return
 * a key to 0.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RequestThrottleTest {

    @Test
    public void repeatsBackOffPerKeyUntilResetOrCleared() {
        RequestThrottle throttle = new RequestThrottle();
        assertEquals(0, throttle.getDelay("a"));
        long second = throttle.getDelay("a");
        long third = throttle.getDelay("a");
        assertTrue(second > 0 && third > second);
        assertEquals(0, throttle.getDelay("b"));

        throttle.reset("a");
        assertEquals(0, throttle.getDelay("a"));
        // Reset only zeroes the next call, and back-off starts growing again right after it.
        assertTrue(throttle.getDelay("a") > 0);
        throttle.clear("a");
        assertEquals(0, throttle.getDelay("a"));
    }
}
