/*
 * Fetches the campus activities through the service and turns the HTTP response into an
 * ActivitiesResponse. It reads the success body, or else the error body, and stamps the HTTP code
 * and message onto the result. It then runs the code or message reactions. When the result is OK
 * and carries a list, that list goes into the local database. The request, the parsing and the
 * database write all run on the calling thread, and only the onReady callback goes through
 * scope.main.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Type

internal fun campusActivities(scope: CoroutineScope, onReady: (isOk: Boolean, message: String) -> Unit) {

    // An exception from the request itself leaves response null, so onReady gets the null-response
    // status and message.
    val response: ActivitiesResponse? = try {
        ClubinDatamanager.service.campusActivities().execute().let { response ->
            try {
                // Try to get the original body
                var bodyT: ActivitiesResponse? = response?.body()

                // If OK or FAIL with body type T
                if (response != null && bodyT != null) {

                    // Success bodies get the transport code and message copied in, so
                    // applyReactions can match on them.
                    bodyT.httpCode = response.code()
                    bodyT.httpMessage = response.message()
                }

                // If FAIL, read the ErrorBody() as type T
                else {
                    // A missing error body becomes "{}", so fromJsonOrNull still gets non-empty
                    // text to parse.
                    val errorBody = response?.errorBody()?.string() ?: "{}"

                    // The error body is tried as the activities type first; if that yields null, a
                    // second token is tried on a fixed "{}".
                    bodyT = errorBody.fromJsonOrNull<ActivitiesResponse>(CampusActivitiesBodyType1().type)
                        ?: "{}".fromJsonOrNull<ActivitiesResponse>(CampusActivitiesBodyType2().type)

                    bodyT?.apply {

                        // -1 stands for the case with no response object.
                        httpCode = response?.code() ?: -1
                        httpMessage = response?.message()
                    }
                }

                // Still nothing: read the ErrorBody() as a plain BaseResponse so it can react
                if (bodyT == null) {
                    val errorBody = response?.errorBody()?.string() ?: "{}"
                    // This only parses the error as a base response so its reactions can still
                    // fire.
                    val bodyError = errorBody.fromJsonOrNull<BaseResponse>(CampusActivitiesBodyType3().type)
                    Log.d("BaseResponse", "ErrorBody: $bodyError, Type: BaseResponse")

                    if (bodyError != null) {
                        bodyError.httpCode = response?.code() ?: -1
                        bodyError.httpMessage = response?.message()
                        bodyError.applyReactions()
                        // A non-critical error ends the block with null right after reacting; a
                        // critical one falls through to the error log below.
                        if (!bodyError.isCriticalError) return@let null
                    }
                }

                if (bodyT != null) {
                    bodyT.applyReactions()
                    bodyT.onOkReaction()?.invoke()
                } else {
                    Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                }
                bodyT
            } catch (e: Exception) {
                e.elog("BaseResponse")
                null
            }
        }
    } catch (e: Exception) {
        // The log tag is the scope's class simple name.
        val tag = if (scope != null) scope::class.java.simpleName else "Unknown"
        e.elog(tag)
        null
    }

    val arrayActivities = response?.arrayActivities

    // The stored list is replaced only when the response is OK and the list is non-null; otherwise
    // the existing rows stay.
    if (response.safeIsOk && arrayActivities != null) {
        ClubinDatabase.db.campusActivityDao().replaceAllWith(arrayActivities)
    }

    scope.main {
        onReady(response.safeIsOk, response.safeMessage)
    }
}

// Parses the JSON into the given type, or null when it is empty or invalid
private fun <T> String.fromJsonOrNull(type: Type): T? =
    if (!TextUtils.isEmpty(this)) {
        // Gson failures are logged and returned as null rather than thrown.
        try {
            Gson().fromJson<T>(this, type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else null

// Runs the reaction bound to the HTTP code, or else the one bound to the message
private fun BaseResponse.applyReactions() {
    // An exact code match wins; otherwise the first rule with anyCodeOtherThan set and different
    // applies, so httpCode 500 matches anyCodeOtherThan 200.
    val codeReaction = httpCodeReactions.firstOrNull { it.code == httpCode }
        ?: httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan }
    val messageReaction = messageReactions.firstOrNull { it.message.equals(message, ignoreCase = true) }

    // The message reaction runs only when no code reaction matched.
    if (codeReaction != null) {
        codeReaction.react(httpCode)
    } else {
        messageReaction?.react(message)
    }
}
