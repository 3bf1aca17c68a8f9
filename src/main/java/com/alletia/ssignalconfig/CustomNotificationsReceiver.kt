package com.alletia.ssignalconfig

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.ContextCompat
import com.alletia.skotlinextensions.dlog
import com.alletia.ssignalconfig.model.AirlaunchNotification

class CustomNotificationsReceiver(context: Context) :
    NotificationsReceiver(context.applicationContext.packageName) {
    /**
     * Registration happens on construction, so a call to registerTo later adds the same receiver
     * again.
     */
    init {
        registerTo(context)
    }
    // **********************************
    // LISTENER METHODS
    // **********************************

    override fun onNotificationClicked(context: Context, notification: AirlaunchNotification) {
        // Custom actions run first, and a true return stops the default handling below.
        if (customActions(notification, context)) return
        // For "webview" the value is opened as a URI with ACTION_VIEW, in a new task since a
        // receiver's context is not an Activity. Without an activity able to handle it,
        // startActivity throws.
        if (notification.code == "webview") {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(notification.value)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return
        }

        // Only codes nobody handled reach this point, and they are just logged.
        dlog("Code not controlled: ${notification.code}", "NotificationClickedReceiver")
    }

    override fun onNotificationReceived(context: Context, notification: AirlaunchNotification) {
        customReceivedActions(notification, context)
    }

    /**
     * Register the receiver to the context given.
     * This method is called automatically at the class constructor, but could be useful to
     * re-register the receiver again.
     *
     * @param context The [Context] to register the Receiver to.
     */
    fun registerTo(context: Context): CustomNotificationsReceiver {
        // Both actions are registered with the same receiver, so it must be unregistered from
        // this context when done.
        ContextCompat.registerReceiver(context, this, IntentFilter(actionClickedNotification), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(context, this, IntentFilter(actionReceivedNotification), ContextCompat.RECEIVER_NOT_EXPORTED)
        return this
    }

    // **********************************
    // CUSTOM ACTION METHOD
    // **********************************

    private var customActions: (AirlaunchNotification, Context) -> Boolean = { _, _ -> false }

    /**
     * Add custom actions (not controlled by the SSignal library).
     * Note: the AirlaunchNotification is not set as clicked. This has to be done in your custom code.
     *
     * @param customAction: an expression, which must return a Boolean:
     * - true: Action has been consumed (Do not use default action)
     * - false: Action not controlled (Use default action)
     */
    fun withCustomAction(customAction: (AirlaunchNotification, Context) -> Boolean): CustomNotificationsReceiver {
        // Only one action is held. A second call replaces the first one instead of chaining to it.
        customActions = customAction
        return this
    }

    private var customReceivedActions: (AirlaunchNotification, Context) -> Unit = { _, _ -> }

    /**
     * Add custom actions when notification received. This allows to specify some actions when the
     * notification is received (to do something for example), without showing it.
     *
     * @param customAction: an expression
     */
    fun withCustomReceivedAction(customAction: (AirlaunchNotification, Context) -> Unit): CustomNotificationsReceiver {
        // Also holds a single action, and the default does nothing.
        customReceivedActions = customAction
        return this
    }
}
