package com.alletia.ssignalconfig

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.onesignal.OneSignal
import com.onesignal.notifications.INotification
import com.alletia.skotlinextensions.toString
import com.alletia.ssignalconfig.classes.OneSignalApplication
import com.alletia.ssignalconfig.model.AirlaunchNotification
import java.util.Date
import java.util.Locale

@Deprecated("Fer servir la extensió de Application")
fun oneSignalAlletiaConfig(
    appVersion: String,
    language: String = Locale.getDefault().language,
    username: String = ""
) {
    // Empty username defaults to an empty tag value, overwriting any previous one.
    OneSignal.getUser().addTag("Language", language)
    OneSignal.getUser().addTag("AppVersion", appVersion)
    OneSignal.getUser().addTag("Username", username)
}

fun oneSignalAlletiaRegisterUser(user: String) {
    Log.d("OneSignal", "Sending Username tag: $user")
    airlaunchUsername(user)
}

fun oneSignalAlletiaUnregisterUser() {
    Log.d("OneSignal", "Removing username tag")
    airlaunchUsername()
}

/**
 * A null or omitted username is stored and tagged as "", which is how unregistering clears it.
 */
fun airlaunchUsername(username: String? = "") {
    AirlaunchPrefs.username = username ?: ""
    OneSignal.getUser().addTag("Username", username ?: "")
}

val INotification?.airlaunchNotification: AirlaunchNotification?
    get() = this?.run {
        // The first additional-data key is the action, its value the target url
        var action = runCatching { additionalData?.keys()?.next()?.toString() ?: "" }.getOrDefault("")
        // A missing or non-string value for the action key becomes "" instead of throwing.
        var url = runCatching { if (action.isNotEmpty()) additionalData?.getString(action) ?: "" else "" }.getOrDefault("")

        // Falls back to the launch URL as a "webview" action only when additional data gave
        // neither action nor url; a non-empty action with an empty url is kept as is.
        if (action.isEmpty() && url.isEmpty() && launchURL != null) {
            action = "webview"
            url = launchURL ?: ""
        }

        AirlaunchNotification(
            id = notificationId ?: "",
            descripcio = body ?: "",
            title = title ?: "",
            date = Date().toString("yyyyMMddHHmmss"),
            code = action,
            value = url,
            urlImg = bigPicture ?: "",
            isNew = true
        )
    }

/**
 * Open an Activity from [OneSignal Notification][INotification].
 *
 * In case [Context] is the object that calls the method, it will use it,
 * also in case just is the generic type param which is [Context].
 * If that's the case, when invoking [startActivity], it will add [Intent.FLAG_ACTIVITY_NEW_TASK],
 * otherwise (When using a [Activity]), `Activity#startActivity(Intent, Bundle?)` will be invoked.
 *
 * @see openFromOneSignalClearingActivityStack
 *
 * @receiver [Context] For open the Activity, maybe [applicationContext][android.content.ContextWrapper.getApplicationContext].
 * @param options [Bundle] to attach to the new Activity. `null` by default.
 * @param init Init the new activity [Intent] of type [T].
 */
inline fun <reified T : Activity> Context?.openFromOneSignal(
    options: Bundle? = null,
    init: (Intent) -> Unit = {}
) {
    val intent = Intent(this ?: OneSignalApplication.app, T::class.java).apply(init)
    // A null receiver means the application context starts the activity, and starting from a
    // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    (this ?: OneSignalApplication.app).startActivity(intent, options)
}


/**
 * Open an Activity from [OneSignal Notification][INotification].
 *
 * It will add some flags to the [Intent] to open a new one.
 * If the Activity is an Activity instance, it will add flag
 * [Intent.FLAG_ACTIVITY_CLEAR_TOP].
 *
 * In case [Context] is the object that calls the method, it will use it,
 * also in case just is the generic type param which is [Context].
 * If that's the case, when invoking [startActivity], it will add [Intent.FLAG_ACTIVITY_NEW_TASK]
 * and [Intent.FLAG_ACTIVITY_CLEAR_TASK],
 * otherwise (When using a [Activity]), `Activity#startActivity(Intent, Bundle?)` will be invoked.
 *
 * @see openFromOneSignal
 *
 * @receiver [Context] For open the Activity, maybe [applicationContext][android.content.ContextWrapper.getApplicationContext].
 * @param options [Bundle] to attach to the new Activity. `null` by default.
 * @param init Init the new activity [Intent] of type [T].
 */
inline fun <reified T : Activity> Context?.openFromOneSignalClearingActivityStack(
    options: Bundle? = null,
    init: (Intent) -> Unit = {}
) {
    val intent = Intent(this ?: OneSignalApplication.app, T::class.java).apply(init)
    // Without an Activity receiver, the new task also clears any existing task, so the target becomes the only
    // activity in it.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    // From an Activity, activities above an existing instance of the target are removed instead of
    // stacking a new one.
    if (this is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    (this ?: OneSignalApplication.app).startActivity(intent, options)
}


fun oneSignalAlletiaLanguage(language: String) {
    AirlaunchPrefs.language = language
    OneSignal.getUser().addTag("Language", language)
}

fun sendTag(tag: String, value: String) {
    OneSignal.getUser().addTag(tag, value)
}
