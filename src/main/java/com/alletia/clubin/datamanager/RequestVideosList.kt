/*
 * Fetches the video category list with a synchronous execute() call and reports the outcome
 * through onReady. The HTTP result becomes a VideosListResponse taken from the body, or else
 * parsed from the error body, with the status code and message copied onto it. The registered code
 * and message reactions then run against that object. Any exception or unparseable error leaves
 * the response null. The callback is finally handed to main with the ok flag, the message and the
 * categories sorted by order.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.model.VideoCategory
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import com.alletia.tools.getSafeIsOk

import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.requestVideosList(onReady: (Boolean, String, List<VideoCategory>) -> Unit) {
    var responseBody: VideosListResponse? = null
    try {
        // execute() blocks until the call completes, so the receiving scope should run on a
        // background dispatcher.
        val response = ClubinDatamanager.service.videosList().execute()
        responseBody = try {
            // Without a body, the error body (or an empty object) is parsed instead
            val parsed = response?.body()?.let {
                if (it is BaseResponse) {
                    it.httpCode = response.code()
                    it.httpMessage = response.message()
                }
                it
            }
                ?: ((response?.errorBody()?.string() ?: "{}").parseJsonOrNull<VideosListResponse>()
                    ?: "{}".parseJsonOrNull<VideosListResponse>())
                    ?.apply {
                        // -1 stands for a missing response.
                        httpCode = response?.code() ?: -1
                        httpMessage = response?.message()
                    }

            if (parsed == null) {
                val errorResponse = (response?.errorBody()?.string() ?: "{}").parseJsonOrNull<BaseResponse>()
                Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
                errorResponse?.apply {
                    httpCode = response?.code() ?: -1
                    httpMessage = response?.message()
                    // First an exact code match, else the first reaction whose anyCodeOtherThan is
                    // set and differs; e.g. httpCode 401 with reactions [code=500,
                    // anyCodeOtherThan=200] skips the first and picks the second, since 200 !=
                    // 401.
                    val codeReaction = httpCodeReactions.find { it.code == httpCode }
                        ?: httpCodeReactions.find { it.anyCodeOtherThan != null && it.anyCodeOtherThan != httpCode }
                    val messageReaction = messageReactions.find { react -> react.message.equals(this.message, ignoreCase = true) }
                    // A code reaction takes precedence; the message reaction runs only when no
                    // code reaction matched.
                    if (codeReaction != null) {
                        codeReaction.react(httpCode)
                    } else {
                        messageReaction?.react(message)
                    }
                }
                // A null errorResponse here means even the error body could not be parsed.
                if (errorResponse == null || errorResponse.isCriticalError) {
                    Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                }
                null
            } else {
                parsed.run {
                    val codeReaction = httpCodeReactions.find { it.code == httpCode }
                        ?: httpCodeReactions.find { it.anyCodeOtherThan != null && it.anyCodeOtherThan != httpCode }
                    val messageReaction = messageReactions.find { react -> react.message.equals(this.message, ignoreCase = true) }
                    if (codeReaction != null) {
                        codeReaction.react(httpCode)
                    } else {
                        messageReaction?.react(message)
                    }
                    // Also runs when parsed came from an error body, after the code or message
                    // reaction.
                    onOkReaction()?.invoke()
                }
                parsed
            }
        } catch (th: Exception) {
            th.elog("BaseResponse")
            null
        }
    } catch (exc: Exception) {
        // Failures of execute() itself land here and leave responseBody null.
        exc.elog(javaClass.simpleName ?: "Unknown")
    }


    // A val snapshot gives the main lambda a stable, non-reassignable reference.
    val response = responseBody
    main {
        onReady.invoke(
            response.getSafeIsOk(),
            response.getSafeMessage(),
            response?.arrayCategories?.sortedBy { it.order } ?: listOf()
        )
    }
}

// Parses this JSON text, or returns null when it is empty or cannot be parsed
private inline fun <reified T> String.parseJsonOrNull(): T? =
    if (!TextUtils.isEmpty(this)) {
        try {
            // The anonymous TypeToken subclass with reified T keeps the full generic type at
            // runtime.
            Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else {
        null
    }
