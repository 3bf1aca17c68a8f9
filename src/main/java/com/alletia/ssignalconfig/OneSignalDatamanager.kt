/*
 * Fetches notification counts, notification lists and categories from a Retrofit push service, and
 * reads and writes stored notifications through the DAO from AirlaunchDB. Network calls run
 * synchronously with execute() inside background blocks, and results reach callbacks on the main
 * thread. getNotificationCount updates the shared previousCount and notifies
 * notificationCountCallbacks. getNotificationCountLive registers a listener and then either
 * replays that cached count or starts a fetch. getNewNotifications stores fetched items and moves
 * AirlaunchPrefs.lastUpdate forward; later count and list requests send that value as their date.
 */
package com.alletia.ssignalconfig

import android.content.Context
import androidx.lifecycle.LiveData
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.ssignalconfig.model.AirlaunchCategory
import com.alletia.ssignalconfig.model.AirlaunchNotification
import com.alletia.tools.processWithErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit

private var mHttpClient: OkHttpClient? = null
private var pushService: AirlaunchService? = null

/**
 * -1 means no count has been fetched yet; getNotificationCountLive checks for a value of 0 or more
 * to decide whether to replay it.
 */
private var previousCount = -1

/**
 * Built once, on first use, with 60-second read, connect and write timeouts.
 */
private val httpClient by lazy {
    OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()
}

/**
 * AirlaunchPrefs.pushUrl is read only when this is first accessed, so changing it later does not
 * change the service that was already built.
 */
private val airlaunchService by lazy {
    Retrofit.Builder()
        .baseUrl(AirlaunchPrefs.pushUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(httpClient)
        .build()
        .create(AirlaunchService::class.java)
}

/**
 * When lastUpdate is empty nothing happens and onReady is never called, so counts are requested
 * only after lastUpdate has been set.
 */
fun getNotificationCount(onReady: (count: Int) -> Unit = {}) =
    background {
        if (AirlaunchPrefs.lastUpdate.isNotEmpty()) {
            val response: CountResponse? = try {
                val request = AirlaunchBaseRequest(
                    strDate = AirlaunchPrefs.lastUpdate,
                    strToken = AirlaunchPrefs.appId,
                    strLang = Locale.getDefault().language,
                    sdid = AirlaunchPrefs.sdid
                )
                airlaunchService.notificationCount(request).execute()?.processWithErrorHandler()
            } catch (e: Exception) {
                elog(e, this.javaClass.simpleName ?: "Unknown")
                null
            }

            // A failed request is reported as 0, just like a real count. For example, if
            // previousCount is 3 and the call throws, onReady and every listener receive 0.
            val count = response?.count ?: 0
            main {
                onReady.invoke(count)
                // Registered listeners are only notified when the count changes
                if (count != previousCount) {
                    previousCount = count
                    notificationCountCallbacks.forEach { callback ->
                        try {
                            callback.invoke(count)
                        } catch (e: Exception) {
                            elog(e, response?.javaClass?.simpleName ?: "Unknown")
                        }
                    }
                }
            }
        }
    }

private val notificationCountCallbacks = mutableListOf<(Int) -> Unit>()

/**
 * If nothing is cached yet, the callback is both registered and passed as onReady. A first fetch
 * returning 5 therefore calls it twice: once as onReady and again as a listener, because 5 differs
 * from -1.
 */
fun getNotificationCountLive(callback: (Int) -> Unit) {
    notificationCountCallbacks.add(callback)
    if (previousCount >= 0) {
        callback.invoke(previousCount)
    } else {
        getNotificationCount(callback)
    }
}

/**
 * Removal matches by equality, so the same lambda instance given to getNotificationCountLive must
 * be passed here.
 */
fun removeNotificationCountLiveCallback(callback: (Int) -> Unit) {
    try {
        notificationCountCallbacks.remove(callback)
    } catch (e: Exception) {
        elog(e, "OneSignalDatamanager")
    }
}

fun getNewNotifications(
    context: Context,
    filter: String = "all",
    onDone: () -> Unit = {}
) = background{
    val response: Response<NewNotificationResponse>? = try {
        dlog("Requesting notification list", "OneSignal")
        airlaunchService.notificationList(
            AirlaunchListRequest(
                strDate = AirlaunchPrefs.lastUpdate,
                strToken = AirlaunchPrefs.appId,
                strLang = Locale.getDefault().language,
                sdid = AirlaunchPrefs.sdid,
                strFilter = filter
            )
        ).execute()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    dlog("Received: ${response?.body()}", "OneSignal")
    // Every fetched item is marked isNew before it is saved; map is used only for that side
    // effect.
    response?.body()?.array?.also { notificationList ->
        notificationList.map {
            it.isNew = true
        }
        // The result of saveNotifications is not waited on before the code continues.
        saveNotifications(context, notificationList)
        if(notificationList.isNotEmpty()) {
            // The first element's date becomes the new lastUpdate. An empty list keeps the old
            // value.
            AirlaunchPrefs.lastUpdate = notificationList[0].date
        }
    }
    // onDone runs even when the request failed and nothing was saved.
    this.launch(Dispatchers.Main) {
        onDone()
    }
}

fun getAirlaunchCategories(
    lang: String = Locale.getDefault().language,
    onReady: (arrayCategories: List<AirlaunchCategory>, success: Boolean, message: String?) -> Unit
) = background {
    val response: Response<CategoryListResponse>? = try {
        airlaunchService.categoryList(
            AirlaunchCategoriesRequest(lang)
        ).execute()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    // A failure gives an empty list, false and a null message; success is true only when result
    // equals "OK".
    this.launch(Dispatchers.Main) {
        onReady.invoke(
            response?.body()?.arrayCategory ?: emptyList(),
            response?.body()?.result == "OK",
            response?.body()?.strMsg
        )
    }

}

fun getNotificationsLive(
    context: Context,
    onReady: (data: LiveData<List<AirlaunchNotification>>) -> Unit
) = background {
    // The DAO query is made off the main thread, and the LiveData is handed over on the main
    // thread.
    val data = AirlaunchDB.getDatabase(context).notificationsDao().getAllLive()
    this.launch(Dispatchers.Main) {
        onReady.invoke(data)
    }
}

/**
 * Returns the DAO's Flow directly, with no background block.
 */
fun getNotificationsFlow(
    context: Context,
): Flow<List<AirlaunchNotification>> = AirlaunchDB.getDatabase(context).notificationsDao().getAllFlow()

/**
 * Runs in the caller's coroutine context.
 */
suspend fun getNotifications(
    context: Context
): List<AirlaunchNotification> = AirlaunchDB.getDatabase(context).notificationsDao().getAll()

fun getLastNotification(
    context: Context,
    onReady: (data: AirlaunchNotification?) -> Unit
) = background {
    val data = AirlaunchDB.getDatabase(context).notificationsDao().getLastNotificacio()
    this.launch(Dispatchers.Main) { onReady.invoke(data) }
}

/**
 * These update, save and delete helpers take no completion callback, so callers cannot tell when
 * the work has finished.
 */
fun markAllNotificationsAsRead(
    context: Context
) = background {
    AirlaunchDB.getDatabase(context).notificationsDao().markAllAsRead()
}

fun markAllNonWebViewAsRead(
    context: Context
) = background {
    AirlaunchDB.getDatabase(context).notificationsDao().markAllNonWebViewAsRead()
}

fun markAsReadByNotificationId(
    notificationId: String,
    context: Context
) = background {
    AirlaunchDB.getDatabase(context).notificationsDao().markAsReadByNotificationId(notificationId)
}

fun saveNotifications(
    context: Context,
    notifications: List<AirlaunchNotification>
) = background {
    AirlaunchDB.getDatabase(context).notificationsDao().save(notifications)
}

fun saveNotification(
    context: Context,
    notification: AirlaunchNotification
) = background {
    // The single item is wrapped in a list so the same DAO save call is used.
    AirlaunchDB.getDatabase(context).notificationsDao().save(listOf(notification))
}

fun deleteNotifications(context: Context, notifications: List<AirlaunchNotification>) = background {
    AirlaunchDB.getDatabase(context).notificationsDao().delete(notifications)
}
