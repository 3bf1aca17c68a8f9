/*
 * Deletes a booking by running the service call synchronously. It builds a ClubinResponse from the
 * success body, else from the error body, else from an empty JSON object, and copies the HTTP code
 * and message onto it. Matching reactions then run, and the result (null on any failure) goes to
 * ClubinDatamanager.defaultHandle with onReady.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import java.lang.reflect.Type

/**
 * Blocks the calling thread in execute(); any exception is logged and leaves response null, so
 * onReady is still reached through defaultHandle.
 */
suspend fun CoroutineScope.bookingDelete(idBooking: Int, onReady: (Boolean, String?) -> Unit) {
    var response: ClubinResponse? = null
    try {
        val r: Response<ClubinResponse>? =
            ClubinDatamanager.service.bookingDelete(BookingDeleteRequest(idBooking)).execute()
        // Parsing and reaction errors become null here; a body that is not a ClubinResponse makes
        // the cast throw, which the outer catch logs.
        response = (try {
            run {
                var body: Any? = r?.body()
                if (r != null && body != null) {
                    (body as? BaseResponse)?.apply { httpCode = r.code(); httpMessage = r.message() }
                } else {
                    body = null
                }
                // The fallback gets the HTTP code copied too, or -1 when there is no Response at
                // all.
                if (body == null) {
                    // Fall back to the error body, then to an empty object
                    body = parseOrNull(r?.errorBody()?.string() ?: "{}", ClubinDatamanagerBookingDeleteBodyOrErrorDefault1().type)
                        ?: parseOrNull("{}", ClubinDatamanagerBookingDeleteBodyOrErrorDefault2().type)
                    (body as? BaseResponse)?.apply { httpCode = r?.code() ?: -1; httpMessage = r?.message() }
                }
                // Reached only when both parses failed; a parsed non-critical error makes run
                // return null before the ok reaction.
                if (body == null) {
                    val error = parseOrNull(r?.errorBody()?.string() ?: "{}", ClubinDatamanagerBookingDeleteBodyOrErrorDefault3().type) as BaseResponse?
                    Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
                    if (error != null) {
                        error.httpCode = r?.code() ?: -1
                        error.httpMessage = r?.message()
                        error.applyReactions()
                        if (!error.isCriticalError) {
                            return@run null
                        }
                    }
                }
                val base = body as? BaseResponse
                if (base != null) {
                    base.applyReactions()
                    base.onOkReaction()?.invoke()
                } else {
                    Log.e("BaseResponse", "HttpCode[${r?.code()}] HttpMessage[${r?.message()}]")
                }
                body
            }
        } catch (e: Exception) {
            e.elog("BaseResponse")
            null
        }) as ClubinResponse?
    } catch (e: Exception) {
        e.elog(javaClass.simpleName ?: "Unknown")
    }
    ClubinDatamanager.defaultHandle(response, onReady)
}

/**
 * Empty text or malformed JSON yields null; the parse error is logged, not thrown.
 */
private fun parseOrNull(json: String, type: Type): Any? =
    if (!TextUtils.isEmpty(json)) {
        try {
            Gson().fromJson<Any>(json, type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else {
        null
    }

// Runs the reaction matching the HTTP code, or else the one matching the message
private fun BaseResponse.applyReactions() {
    // An exact code match wins; otherwise the first entry whose anyCodeOtherThan differs, so
    // httpCode 404 picks anyCodeOtherThan 200. The message match, ignoring case, is used only when
    // no code reaction matched.
    val codeReaction = httpCodeReactions.firstOrNull { it.code != null && it.code == httpCode }
        ?: httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && it.anyCodeOtherThan != httpCode }
    val messageReaction = messageReactions.firstOrNull { it.message.equals(message, ignoreCase = true) }
    if (codeReaction != null) {
        codeReaction.react(httpCode)
    } else {
        messageReaction?.react(message)
    }
}
