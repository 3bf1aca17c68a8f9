package com.quasatia.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quasatia.sdk.SdkConstants;

import java.util.concurrent.ExecutionException;

/**
 * The SDK's link to Firebase Messaging (push id and group topics) and to the default group. When
 * the app has no Firebase set up, there is no push id ("") and topics are not subscribed.
 */
public class DefaultGroupResolver {
    /**
     * Null when Firebase is not set up, because getInstance throws IllegalStateException without a
     * default FirebaseApp.
     */
    private static FirebaseMessaging messaging() {
        try {
            return FirebaseMessaging.getInstance();
        } catch (IllegalStateException e) {
            Log.w(SdkConstants.TAG, "Firebase Messaging is not set up: " + e.getMessage());
            return null;
        }
    }

    /**
     * The FCM token, "" when none can be had. Blocks: call it off the main thread.
     */
    public static String getPushId(Context context) {
        FirebaseMessaging messaging = messaging();
        if (messaging == null) return "";
        try {
            // Tasks.await throws IllegalStateException on the main thread. Elsewhere it blocks
            // until the token task ends.
            String token = Tasks.await(messaging.getToken());
            return token != null ? token : "";
        } catch (ExecutionException | InterruptedException e) {
            ErrorLogger.logError("getPushId", e);
            return "";
        }
    }

    /**
     * Fire and forget: the subscribe task's result is not checked. Without Firebase this does
     * nothing.
     */
    public static void subscribeToTopic(String topic) {
        FirebaseMessaging messaging = messaging();
        if (messaging != null) messaging.subscribeToTopic(topic);
    }

    public static void unsubscribeFromTopic(String topic) {
        FirebaseMessaging messaging = messaging();
        if (messaging != null) messaging.unsubscribeFromTopic(topic);
    }

    /**
     * Runs the task on the main thread once a push token is there.
     */
    public static void runWhenReady(Context context, Runnable task) {
        // The task runs only if a token arrives; without Firebase, or when getToken fails, it
        // never runs.
        FirebaseMessaging messaging = messaging();
        // The success listener runs on the main thread.
        if (messaging != null) messaging.getToken().addOnSuccessListener(token -> task.run());
    }

    /**
     * The main group, the first one the app registered.
     */
    public static String resolve(Context context) {
        return PreferenceStore.getInstance().getString(context, SdkConstants.KEY_MAIN_GROUP_ID, null);
    }
}
