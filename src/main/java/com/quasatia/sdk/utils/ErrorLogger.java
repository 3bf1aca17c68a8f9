package com.quasatia.sdk.utils;

import android.util.Log;

import com.quasatia.sdk.SdkConstants;

/**
 * Writes the SDK's caught errors to the log.
 */
public class ErrorLogger {
    /**
     * The throwable's string form is the message, so the tag line shows its class and message.
     */
    public static void log(Throwable t) {
        Log.e(SdkConstants.TAG, String.valueOf(t), t);
    }

    /**
     * where is the log message; the stack trace comes from t.
     */
    public static void logError(String where, Throwable t) {
        Log.e(SdkConstants.TAG, where, t);
    }
}
