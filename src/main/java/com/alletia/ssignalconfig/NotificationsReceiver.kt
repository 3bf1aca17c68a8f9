/*
 * Turns app-scoped broadcasts into typed callbacks that subclasses implement. onReceive reads the
 * "clickedNotification" extra as JSON and parses it with Gson into an AirlaunchNotification, then
 * calls the callback for the clicked or received action. If the extra is missing, empty or fails
 * to parse, no callback runs. notificationClickedSend builds the click broadcast with the same
 * action suffix and extra key.
 */
package com.alletia.ssignalconfig

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.launchTryCatch
import com.alletia.ssignalconfig.model.AirlaunchNotification
import com.alletia.skotlinextensions.putJson

abstract class NotificationsReceiver(private val packageName: String) : BroadcastReceiver() {
	// ------------------------------------- [ Intent Actions ] -------------------------------------
	val actionClickedNotification: String by lazy { packageName + ".CLICKED_NOTIFICATION" }
	val actionReceivedNotification: String by lazy { packageName + ".RECEIVED_NOTIFICATION" }
	// ----------------------------------------------------------------------------------------------

	override fun onReceive(context: Context, intent: Intent) {
		launchTryCatch {
			// A null or unmatched action falls through to the else branch and is only logged.
			when (intent.action) {
				actionClickedNotification -> {
					// Missing extras or a missing key become an empty string, which skips parsing.
					val clickedNotificationJson = intent.extras?.getString("clickedNotification") ?: ""
					val clickedNotification: AirlaunchNotification? = if (!clickedNotificationJson.isEmpty()) {
						try {
							val gson = Gson()
							// A parse error is logged and becomes null, so onNotificationClicked
							// is not called.
							gson.fromJson<AirlaunchNotification>(clickedNotificationJson, object : TypeToken<AirlaunchNotification>() {}.type!!)
						} catch (e: Exception) {
							Log.e(intent.javaClass.simpleName, "Error: ${e.localizedMessage}", e)
							null
						}
					} else {
						null
					}
					clickedNotification?.let { onNotificationClicked(context, it) }
				}
				actionReceivedNotification -> {
					// The received action reads the same "clickedNotification" key as the click
					// action.
					val clickedNotificationJson = intent.extras?.getString("clickedNotification") ?: ""
					val clickedNotification: AirlaunchNotification? = if (!clickedNotificationJson.isEmpty()) {
						try {
							val gson = Gson()
							gson.fromJson<AirlaunchNotification>(clickedNotificationJson, object : TypeToken<AirlaunchNotification>() {}.type!!)
						} catch (e: Exception) {
							Log.e(intent.javaClass.simpleName, "Error: ${e.localizedMessage}", e)
							null
						}
					} else {
						null
					}
					clickedNotification?.let { onNotificationReceived(context, it) }
				}
				else -> {
					"Unknown action: ${intent.action}".dlog("NotificationClickedReceiver")
				}
			}
		}
	}
	
	abstract fun onNotificationClicked(context: Context, notification: AirlaunchNotification)
	abstract fun onNotificationReceived(context: Context, notification: AirlaunchNotification)
}

/**
 * The action and extra key here must match what onReceive checks for a receiver created with the
 * same packageName.
 */
fun Context.notificationClickedSend(
    notification: AirlaunchNotification,
    packageName: String
) {
    Intent().apply {
        action = packageName + ".CLICKED_NOTIFICATION"
        putJson("clickedNotification", notification)
        sendBroadcast(this)
    }
}
