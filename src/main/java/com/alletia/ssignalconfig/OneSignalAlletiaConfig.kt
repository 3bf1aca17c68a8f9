/*
 * Sets up OneSignal push notifications for an application as soon as this config is constructed.
 * The init block copies the received and silent-notification handlers into companion fields,
 * starts the SDK, and registers a display listener and a click listener. It then stores the push
 * URL and app id in AirlaunchPrefs, tags the user, and attaches custom receiver actions and a
 * subscription observer. Open handlers get lastActivityContext, a context shared across instances
 * that callers set and clear. setLanguage and setAppVersion add user tags afterwards and return
 * the same instance.
 */
package com.alletia.ssignalconfig

import android.content.Context
import android.util.Log

import com.onesignal.OneSignal
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.onesignal.notifications.INotificationLifecycleListener
import com.onesignal.notifications.INotificationWillDisplayEvent
import com.alletia.skotlinextensions.backgroundDelayed
import com.alletia.skotlinextensions.elog
import com.alletia.ssignalconfig.classes.OneSignalApplication
import com.alletia.ssignalconfig.model.AirlaunchNotification

import java.util.Locale

data class OneSignalAlletiaConfig(
    val app: OneSignalApplication,
    val pushUrl: String = "https://api.notify-platform.example/app/",
    val appId: String = "",
    val language: String = Locale.getDefault().language,
    val onOpenHandler: ((AirlaunchNotification, Context?) -> Boolean)? = null,
    val onListOpenHandler: ((AirlaunchNotification, Context?) -> Boolean)? = null,
    val onReceivedHandler: ((AirlaunchNotification, Context?) -> Unit)? = null,
    val shouldBeSilentNotification: (AirlaunchNotification, Context?) -> Boolean = {_,_->
        false
    }
) {
    companion object {
        /**
         * Handlers read this at click time, so they receive null when no activity has set it or
         * after removeContext cleared it.
         */
        var lastActivityContext: Context? = null

        /**
         * Clears the field only when the stored context is the given one, so removing an older
         * activity leaves a newer activity's context in place.
         */
        fun removeContext(context: Context) {
            if (lastActivityContext == context) {
                lastActivityContext = null
            }
        }

        var onReceivedHandler: ((AirlaunchNotification, Context?) -> Unit)? = null

        var shouldBeSilentNotification: (AirlaunchNotification, Context?) -> Boolean = {_,_->
            false
        }
    }


    // Each construction overwrites the companion handlers, so the most recently built config is
    // the one whose handlers are used.
    init {
        Companion.onReceivedHandler = onReceivedHandler
        Companion.shouldBeSilentNotification = shouldBeSilentNotification
        OneSignal.initWithContext(app, appId)


        OneSignal.getNotifications()
            .addForegroundLifecycleListener(object : INotificationLifecycleListener {
                override fun onWillDisplay(event: INotificationWillDisplayEvent) {
                    Log.d("OneSignal","WillDisplay: $event")
                    // Runs getNewNotifications 1000 ms after a foreground notification is about to
                    // display, on the background helper rather than inside the SDK callback.
                    backgroundDelayed(1000) {
                        getNewNotifications(app)
                    }
                }
            })
        if (onOpenHandler != null) {
            OneSignal.getNotifications().addClickListener(object : INotificationClickListener {
                override fun onClick(event: INotificationClickEvent) {
                    getNotificationCount()
                    // Clicks without an airlaunchNotification are ignored, and handler exceptions
                    // are logged instead of propagating into the SDK listener.
                    val notification = event.notification.airlaunchNotification
                    if (notification != null) {
                        try {
                            onOpenHandler.invoke(
                                notification,
                                lastActivityContext
                            )
                        } catch (ex: Exception) {
                            elog(ex, "OneSignalExtensions")
                        }
                    }
                }
            })
        }
        AirlaunchPrefs.pushUrl = pushUrl
        AirlaunchPrefs.appId = appId

        OneSignal.getUser().addTag("Language", language)
        OneSignal.getUser().addTag("Username", AirlaunchPrefs.username);

        if (onListOpenHandler != null) {
            // The action ignores its own context argument and passes lastActivityContext instead.
            CustomNotificationsReceiver(app).withCustomAction { notification, _ -> onListOpenHandler(notification, lastActivityContext) }
        }
        // Falls back to the open handler when there is no list handler or no notification count
        if (onListOpenHandler == null || getNotificationCount() == null) {
            onOpenHandler?.let { handler -> CustomNotificationsReceiver(app).withCustomAction { notification, _ -> handler(notification, lastActivityContext) } }
            if (onOpenHandler != null) {
                getNotificationCount()
            }
            // Both branches register the same subscription observer, so it is attached whichever
            // path runs.
            OneSignal.getUser().getPushSubscription().addObserver(app.subscriptionObserver);
        } else {
            OneSignal.getUser().getPushSubscription().addObserver(app.subscriptionObserver);
        }
    }

    // Only adds a user tag and leaves this instance's language property unchanged.
    fun setLanguage(language: String): OneSignalAlletiaConfig {
        OneSignal.getUser().addTag("Language", language)
        return this
    }

    fun setAppVersion(version: String): OneSignalAlletiaConfig {
        OneSignal.getUser().addTag("AppVersion", version)
        return this
    }
}
