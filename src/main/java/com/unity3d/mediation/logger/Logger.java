/*
 * Static logging facade that maps its levels onto android.util.Log under the tag "Mediation":
 * severe to error, warning to warn, info to info, fine to debug.
 */
package com.unity3d.mediation.logger;

import android.util.Log;

/**
 * The mediation SDK's log, written to android.util.Log under one tag.
 */
public final class Logger {
    private static final String TAG = "Mediation";

    /**
     * Private, so the class is used only statically.
     */
    private Logger() {
    }

    public static void severe(String message) {
        Log.e(TAG, message);
    }

    public static void severe(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void fine(String message) {
        Log.d(TAG, message);
    }
}
