// Stand-in for Firebase Cloud Messaging's client entry point (com.google.firebase.messaging.FirebaseMessaging
// of com.google.firebase:firebase-messaging, whose other classes, FirebaseMessagingService among them,
// stay the real ones). The real class needs a FirebaseApp set up from the app's google-services
// configuration and asks Google's servers (Firebase Installations, FCM) for the token and the topic
// subscriptions; neither can be had here. This one gives the device a token of its own, made once
// and kept in the app's preferences as FCM keeps its registration, and keeps the subscribed topics
// there. Called members only: getInstance, getToken, subscribeToTopic, unsubscribeFromTopic, and
// getTransportFactory (the real MessagingAnalytics reads it; no analytics transport here).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFERENCES = "com.google.firebase.messaging.stand_in";
    private static FirebaseMessaging instance;

    private final SharedPreferences preferences;

    private FirebaseMessaging(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @NonNull
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            // The real one takes the context of the default FirebaseApp, that is of the application.
            instance = new FirebaseMessaging(android.app.ActivityThread.currentApplication());
        }
        return instance;
    }

    @Nullable
    public static TransportFactory getTransportFactory() {
        return null;
    }

    @NonNull
    public synchronized Task<String> getToken() {
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("token", token).apply();
        }
        // Already complete here; the real task completes only when the servers hand out a token.
        return Tasks.forResult(token);
    }

    /**
     * Any topic name is kept here, while FCM rejects names outside its allowed characters.
     */
    @NonNull
    public Task<Void> subscribeToTopic(@NonNull String topic) {
        Set<String> topics = new HashSet<>(preferences.getStringSet("topics", new HashSet<>()));
        topics.add(topic);
        preferences.edit().putStringSet("topics", topics).apply();
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> unsubscribeFromTopic(@NonNull String topic) {
        Set<String> topics = new HashSet<>(preferences.getStringSet("topics", new HashSet<>()));
        topics.remove(topic);
        preferences.edit().putStringSet("topics", topics).apply();
        return Tasks.forResult(null);
    }
}
