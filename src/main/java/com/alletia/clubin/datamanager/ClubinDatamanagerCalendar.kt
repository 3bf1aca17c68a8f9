/*
 * Fetches the football calendar (female or general) and turns either the success body or the error
 * body into a CalendarResponse. It then fires the reactions that response carries, stores its
 * competitions when it reports OK, and hands the outcome to a callback. Any exception, from the
 * request or from parsing, collapses into a null response, which the callback still receives. A
 * database write, when one happens, comes before the callback is posted.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.R
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

/**
 * Parses this JSON into [T]. Returns null when the text is empty or can't be parsed.
 */
private inline fun <reified T> String.objectOrNull(): T? =
    if (!TextUtils.isEmpty(this)) {
        try {
            // The anonymous TypeToken subclass keeps the reified T with its generic arguments, so
            // Gson targets the full type rather than an erased one.
            Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else null

/**
 * Queries the calendar from the football service. If [isFemale] it will use the female API.
 * On success the competitions are stored, and the result is passed to [onReady] on the main thread.
 */
internal fun CoroutineScope.calendar(
    isFemale: Boolean,
    onReady: (Boolean, String?, String?) -> Unit
) {
    // The outer try catches failures while building or executing the call and logs them under the
    // scope's class name. The inner try covers parsing and reactions. Both turn a failure into
    // null.
    val calendarResponse: CalendarResponse? = try {
        val call = when {
            isFemale -> ClubinDatamanager.service.calendarFemale()
            else -> ClubinDatamanager.service.calendar()
        }
        val response = call.execute()

        // The label lets the non-critical error path below leave the whole block early with null.
        run body@{
            try {
                // A parsed success body gets the HTTP code and message copied onto it, so the
                // reaction lookups below can match on httpCode.
                var result: CalendarResponse? = response?.body().also {
                    if (response != null && it != null) {
                        with(it) {
                            httpCode = response.code()
                            httpMessage = response.message()
                        }
                    }
                }

                if (result == null) {
                    val errorBody = response?.errorBody()?.string() ?: "{}"
                    // With no success body, the error text is parsed as a CalendarResponse. If
                    // that fails, "{}" is tried, so a status code can still be attached.
                    result = errorBody.objectOrNull<CalendarResponse>()
                    if (result == null) {
                        result = "{}".objectOrNull<CalendarResponse>()
                    }
                    result?.apply {
                        httpCode = response?.code() ?: -1
                        httpMessage = response?.message()
                    }
                }

                // This is reached only when both parses above returned null. The BaseResponse
                // parsed here only drives reactions, and result stays null. Only a critical error
                // goes on to the log line below.
                if (result == null) {
                    val errorBody = response?.errorBody()?.string() ?: "{}"
                    val errorResponse = errorBody.objectOrNull<BaseResponse>().also {
                        Log.d("BaseResponse", "ErrorBody: $it, Type: BaseResponse")
                    }
                    errorResponse?.apply {
                        httpCode = response?.code() ?: -1
                        httpMessage = response?.message()
                        var httpCodeReaction = httpCodeReactions.firstOrNull { it.code == httpCode }
                        if (httpCodeReaction == null) {
                            httpCodeReaction = httpCodeReactions.firstOrNull {
                                // Fallback: a reaction with anyCodeOtherThan matches every other
                                // code, e.g. anyCodeOtherThan = 200 fires on a 401.
                                it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan
                            }
                        }
                        // Messages match ignoring case. At most one reaction runs, and an
                        // HTTP-code match takes priority over a message match.
                        val messageReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
                        when {
                            httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                            messageReaction != null -> messageReaction.react(message)
                        }
                        // Non-critical errors end here without logging the HTTP status
                        if (!isCriticalError) return@body null
                    }
                }

                result?.apply {
                    var httpCodeReaction = httpCodeReactions.firstOrNull { it.code == httpCode }
                    if (httpCodeReaction == null) {
                        httpCodeReaction = httpCodeReactions.firstOrNull {
                            it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan
                        }
                    }
                    val messageReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
                    when {
                        httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                        messageReaction != null -> messageReaction.react(message)
                    }
                    // Call optional OK reaction set in this response
                    onOkReaction()?.invoke()
                } ?: Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                result
            } catch (e: Exception) {
                e.elog("BaseResponse")
                null
            }
        }
    } catch (e: Exception) {
        e.elog(this@calendar.javaClass.simpleName ?: "Unknown")
        null
    }

    val arrayCompetitions = calendarResponse?.arrayCompetitions
    // safeIsOk is read directly on the nullable response. Competitions are replaced only when it
    // is true and the list is present, and the localized all-competition label is passed along.
    if (calendarResponse.safeIsOk && arrayCompetitions != null) {
        ClubinDatabase.db.competitionDao().replaceAllWith(
            arrayCompetitions,
            ClubinApplication.app.getString(R.string.all_competition)
        )
    }

    // Posted after the database write, so a callback that reads competitions sees the new set.
    main {
        onReady.invoke(
            calendarResponse.safeIsOk,
            calendarResponse?.urlCalendarSubscribe,
            calendarResponse.safeMessage
        )
    }
}
