package app.instantiation;

import com.unity3d.mediation.mediationadapter.AdNetwork;

import java.util.concurrent.TimeUnit;

/**
 * Small time and naming helpers shared by the instantiation and diagnostics code.
 */
public final class Utils {
    private Utils() {
    }

    /** Converts a duration in System.nanoTime units to milliseconds. */
    public static long toMillis(long nanos) {
        return TimeUnit.NANOSECONDS.toMillis(nanos);
    }

    /** The current time in epoch milliseconds. */
    public static long currentTimestamp() {
        return System.currentTimeMillis();
    }

    public static String adNetworkName(AdNetwork adNetwork) {
        return adNetwork.name();
    }
}
