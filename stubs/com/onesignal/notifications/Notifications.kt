/*
 * Stand-in for the notification types of the OneSignal SDK (com.onesignal:OneSignal 5.x), part of
 * the stand-in in com/onesignal/OneSignal.kt: a received notification, the click and display events
 * and their listeners, and the manager that keeps the listeners.
 */
package com.onesignal.notifications

import org.json.JSONObject

interface INotification {
    val notificationId: String
    val title: String?
    val body: String
    val additionalData: JSONObject?
    val launchURL: String?
    val bigPicture: String?
}

interface INotificationClickEvent {
    val notification: INotification
}

interface INotificationClickListener {
    fun onClick(event: INotificationClickEvent)
}

interface INotificationWillDisplayEvent {
    val notification: INotification
}

interface INotificationLifecycleListener {
    fun onWillDisplay(event: INotificationWillDisplayEvent)
}

interface INotificationsManager {
    fun addClickListener(listener: INotificationClickListener)
    fun addForegroundLifecycleListener(listener: INotificationLifecycleListener)
}
