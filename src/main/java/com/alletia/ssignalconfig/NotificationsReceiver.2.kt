package com.alletia.ssignalconfig

import android.content.Context
import android.content.Intent
import com.alletia.skotlinextensions.putJson
import com.alletia.ssignalconfig.model.AirlaunchNotification

fun Context.notificationClickedSend(
    notification: AirlaunchNotification,
    packageName: String
) {
    // The action is the caller's package name plus ".CLICKED_NOTIFICATION", so only receivers
    // registered for that exact action get the clicked notification, serialized as JSON under
    // "clickedNotification".
    Intent().apply {
        action = packageName + ".CLICKED_NOTIFICATION"
        putJson("clickedNotification", notification)
        sendBroadcast(this)
    }
}
