package com.quasatia.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quasatia.sdk.utils.ErrorLogger;
import com.quasatia.sdk.utils.ErrorReporter;
import com.quasatia.sdk.utils.Pressage;
import com.quasatia.sdk.utils.PressageManager;

/**
 * Runs the SDK's push work: ACTION_RECEIVE shows the pressage the intent carries (pressageData,
 * pressageDownloadUrl or pressageId), ACTION_REMOVE takes the shown one away, ACTION_DELETE is
 * sent when the user dismisses its notification.
 */
public class QuasatiaService extends Service {
    public static final String ACTION_RECEIVE = "com.quasatia.sdk.service.ACTION_RECEIVE";
    public static final String ACTION_REMOVE = "com.quasatia.sdk.service.ACTION_REMOVE";
    public static final String ACTION_DELETE = "com.quasatia.sdk.service.ACTION_DELETE";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action does nothing and does not stop the service.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_RECEIVE.equals(action)) {
            // not sticky: the notification may take this service to the foreground for its overlay
            PressageManager.getInstance().handleIntent(this, intent, false);
        } else if (ACTION_REMOVE.equals(action)) {
            PressageManager.getInstance().dismissNotification(this);
            // true also removes the notification tied to the foreground state.
            stopForeground(true);
            // stopSelf(startId) stops nothing if a later start came in after this one.
            stopSelf(startId);
        } else if (ACTION_DELETE.equals(action)) {
            // A missing or unreadable "pressage" extra is only logged, and the id below is still
            // cleared.
            try {
                ErrorReporter.logEvent(getApplicationContext(), "notification_deleted", Pressage.fromBytes(intent.getByteArrayExtra("pressage")), false);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            PressageManager.getInstance().setPreviousPressageId(this, null);
            stopSelf(startId);
        }
        // The service is not restarted after its process is killed, so an intent in progress is
        // lost.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
