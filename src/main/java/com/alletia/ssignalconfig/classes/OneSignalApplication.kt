package com.alletia.ssignalconfig.classes

import android.app.Application
import com.alletia.ssignalconfig.AirlaunchPrefs
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState

/**
 * The application that hosts the OneSignal notification library: it keeps itself in app when it
 * is created, so the library's preferences and database can reach a context.
 */
open class OneSignalApplication : Application() {
    companion object {
        lateinit var app: OneSignalApplication
    }

    /**
     * Keeps the push subscription's id as the device id (sdid) that the list requests send.
     */
    val subscriptionObserver = object : IPushSubscriptionObserver {
        override fun onPushSubscriptionChange(state: PushSubscriptionChangedState) {
            AirlaunchPrefs.sdid = state.current.id ?: ""
        }
    }

    override fun onCreate() {
        super.onCreate()
        app = this
    }
}
