/*
 * Static helpers build a parameter map for each event and route it through one shared instance, so
 * every event, error or not, ends at the same logEvent override. The private params helpers set
 * the common keys. The pressage's fields are added when a pressage is given and the error's text
 * when an error is given; the diagnostic flag is always added. The four-argument form also adds
 * one named value.
 */
package com.quasatia.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.quasatia.sdk.QuasatiaAnalyticsEngine;
import com.quasatia.sdk.SdkConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's analytics events (received, shown, clicked) and error reports. Each becomes one event
 * with its parameters: the pressage's id and group, or the URL, the error, and whether it is a
 * diagnostic event, written to the log; logException adds the stack trace as a warning, report*
 * as an error.
 */
public class ErrorReporter implements QuasatiaAnalyticsEngine {
    /**
     * The one instance the static helpers send to, so all of them reach the same logEvent
     * override.
     */
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    @Override
    public void logEvent(Context context, String event, Map<String, String> params) {
        // Only writes to the info log; context is not used.
        Log.i(SdkConstants.TAG, event + " " + params);
    }

    /**
     * Example: a null pressage, no error and diagnostic false give just {diagnostic=false}. A
     * HashMap keeps no order, so the logged key order can vary.
     */
    private static Map<String, String> params(Pressage pressage, Throwable error, boolean diagnostic) {
        Map<String, String> params = new HashMap<>();
        if (pressage != null) {
            params.put("pressageId", pressage.pressageId);
            params.put("groupId", pressage.groupId);
        }
        if (error != null) {
            // String.valueOf gives the throwable's class and message, not its stack trace, which
            // only the separate log calls below write.
            params.put("error", String.valueOf(error));
        }
        params.put("diagnostic", String.valueOf(diagnostic));
        return params;
    }

    private static Map<String, String> params(String key, String value, Throwable error, boolean diagnostic) {
        Map<String, String> params = params(null, error, diagnostic);
        // A null value is stored as is, since HashMap accepts null values.
        params.put(key, value);
        return params;
    }

    public static void logEvent(Context context, String event, Pressage pressage, boolean diagnostic) {
        INSTANCE.logEvent(context, event, params(pressage, null, diagnostic));
    }

    public static void logEvent(Context context, String event, String value, boolean diagnostic) {
        INSTANCE.logEvent(context, event, params("value", value, null, diagnostic));
    }

    public static void logUrlEvent(Context context, String event, String url, boolean diagnostic) {
        INSTANCE.logEvent(context, event, params("url", url, null, diagnostic));
    }

    public static void logChange(Context context, String event, String previousPressageId, Pressage pressage, boolean diagnostic) {
        Map<String, String> params = params(pressage, null, diagnostic);
        // Put even when previousPressageId is null, so the key is always present for a change
        // event.
        params.put("previousPressageId", previousPressageId);
        INSTANCE.logEvent(context, event, params);
    }

    public static void logException(Context context, String event, String value, Throwable error, boolean diagnostic) {
        // A warning that carries the stack trace, where the report* methods log through
        // ErrorLogger at error level.
        Log.w(SdkConstants.TAG, event, error);
        INSTANCE.logEvent(context, event, params("value", value, error, diagnostic));
    }

    public static void reportException(Context context, String event, String value, Throwable error, boolean diagnostic) {
        ErrorLogger.logError(event, error);
        INSTANCE.logEvent(context, event, params("value", value, error, diagnostic));
    }

    /**
     * Same result as reportError.
     */
    public static void report(Context context, String event, Pressage pressage, Throwable error, boolean diagnostic) {
        reportError(context, event, pressage, error, diagnostic);
    }

    public static void reportError(Context context, String event, Pressage pressage, Throwable error, boolean diagnostic) {
        ErrorLogger.logError(event, error);
        INSTANCE.logEvent(context, event, params(pressage, error, diagnostic));
    }

    public static void reportUrlError(Context context, String event, String url, Throwable error, boolean diagnostic) {
        ErrorLogger.logError(event, error);
        INSTANCE.logEvent(context, event, params("url", url, error, diagnostic));
    }
}
