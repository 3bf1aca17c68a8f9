/*
 * Stand-in for the OneSignal SDK (com.onesignal:OneSignal 5.x): its start registers the device with
 * OneSignal's servers, which cannot be reached here. It holds the members that
 * com.alletia.ssignalconfig calls: the start with an app id, the tags of the user, the push
 * subscription and its observers, and the notification listeners. The subscription gets a local id
 * right after the start, handed to the observers on the main thread, as the SDK does once its
 * server answers. No notification is received from anywhere.
 */
package com.onesignal

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.onesignal.notifications.INotificationClickListener
import com.onesignal.notifications.INotificationLifecycleListener
import com.onesignal.notifications.INotificationsManager
import com.onesignal.user.IUserManager
import com.onesignal.user.subscriptions.IPushSubscription
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState
import com.onesignal.user.subscriptions.PushSubscriptionState
import java.util.UUID

object OneSignal {
    var appId: String? = null
        private set

    private val notifications = object : INotificationsManager {
        val clickListeners = mutableListOf<INotificationClickListener>()
        val lifecycleListeners = mutableListOf<INotificationLifecycleListener>()

        override fun addClickListener(listener: INotificationClickListener) {
            clickListeners.add(listener)
        }

        override fun addForegroundLifecycleListener(listener: INotificationLifecycleListener) {
            lifecycleListeners.add(listener)
        }
    }

    private val pushSubscription = object : IPushSubscription {
        val observers = mutableListOf<IPushSubscriptionObserver>()
        override var id: String = ""

        override fun addObserver(observer: IPushSubscriptionObserver) {
            observers.add(observer)
        }

        fun changeId(newId: String) {
            val previous = PushSubscriptionState(id, null, id.isNotEmpty())
            id = newId
            val state = PushSubscriptionChangedState(previous, PushSubscriptionState(newId, null, true))
            observers.toList().forEach { it.onPushSubscriptionChange(state) }
        }
    }

    private val user = object : IUserManager {
        override val tags = mutableMapOf<String, String>()

        override fun addTag(key: String, value: String) {
            tags[key] = value
        }

        override fun getPushSubscription(): IPushSubscription = pushSubscription
    }

    fun initWithContext(context: Context, appId: String) {
        this.appId = appId
        if (pushSubscription.id.isEmpty()) {
            // A new id on every process start, while the SDK keeps the subscription's id across
            // launches.
            val newId = UUID.randomUUID().toString()
            Handler(Looper.getMainLooper()).post { pushSubscription.changeId(newId) }
        }
    }

    fun getNotifications(): INotificationsManager = notifications

    fun getUser(): IUserManager = user
}
