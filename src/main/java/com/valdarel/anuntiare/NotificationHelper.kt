/*
 * Wraps a context to post notifications through the system notification manager. On Android 8 or
 * later, constructing it registers the default channel built by getNotificationChannels, so later
 * posts to that channel have somewhere to go. The manager is fetched once and cached in a field
 * for every later call. Two notify overloads accept either a platform or a compat builder and
 * build it only at post time.
 */
package com.valdarel.anuntiare

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

internal class NotificationHelper(context: Context = Anuntiare.getAnuntiareContext()) :
    ContextWrapper(context) {
    private var manager: NotificationManager? = null

    companion object {
        const val NOTIFICATION_CHANNEL_DEFAULT = "default"

        const val EXTRA_CODE = "strCode"
        const val EXTRA_VALUE = "strValue"
        const val EXTRA_IMAGE = "attachment-url"
        const val EXTRA_PUSH_WEBVIEW_URL = "webview"

    }

    /**
     * Runs on every construction; re-creating an existing channel ID keeps the importance the user
     * may have changed.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannels = getNotificationChannels()
            if (notificationChannels.isNotEmpty()) {
                notificationChannels.forEach { notificationChannel ->
                    getManager()?.createNotificationChannel(notificationChannel)
                }
            }
        }
    }

    private fun getManager(): NotificationManager? {
        if (manager == null) {
            manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        return manager
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun notify(id: Int, notification: Notification.Builder) {
        getManager()?.notify(id, notification.build())
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun notify(id: Int, notification: NotificationCompat.Builder) {
        // Does nothing when no manager is available; posting again with an id already shown
        // replaces that notification.
        getManager()?.let { manager ->
            Log.d("NotificationHelper", "Sending notification: $id --> $notification")
            manager.notify(id, notification.build())
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getNotificationChannels(): List<NotificationChannel> {
        val list: MutableList<NotificationChannel> = ArrayList<NotificationChannel>()
        // Repeats the API check so the list stays empty below Android 8.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            list.add(
                NotificationChannel(
                    NOTIFICATION_CHANNEL_DEFAULT,
                    Anuntiare.getDefaultNotificationChannelTitle(),
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                }
            )
        }
        return list
    }
}
