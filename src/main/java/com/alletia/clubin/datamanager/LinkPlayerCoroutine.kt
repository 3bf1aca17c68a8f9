/*
 * Calls the linkPlayer service synchronously with a hash and turns the HTTP result into a
 * ClubinResponse. A successful body is used as is; otherwise the error body is parsed, falling
 * back to an empty JSON object. Reactions are looked up by HTTP code, then by message, and run.
 * Any exception is logged and leaves the result null, and onReady is still called.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

// Parses the JSON text, logging and returning null when it is empty or invalid
private inline fun <reified T> String.parseJson(): T? =
    if (!TextUtils.isEmpty(this)) {
        try {
            // The anonymous TypeToken subclass keeps the reified T, so Gson sees the full generic
            // type.
            Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else {
        null
    }

/**
 * execute() blocks the calling thread, so only onReady goes through scope.main.
 */
internal fun linkPlayerCoroutine(
    scope: CoroutineScope,
    hash: String,
    onReady: (isOk: Boolean, message: String?) -> Unit
) {
    // Stays null when the call throws, so onReady then gets safeIsOk and safeMessage of a null
    // response.
    var response: ClubinResponse? = null
    try {
        response = ClubinDatamanager.service.linkPlayer(LinkPlayerRequest(hash)).execute().run {
            val result = try {
                // The HTTP code and message are copied onto the parsed object so the reaction
                // lookups can match on them.
                val body = body()?.apply {
                    httpCode = code()
                    httpMessage = message()
                } ?: ((errorBody()?.string() ?: "{}").parseJson<ClubinResponse>() ?: "{}".parseJson<ClubinResponse>())
                    ?.apply {
                        httpCode = code() ?: -1
                        httpMessage = message()
                    }

                // The error body is read as a BaseResponse only when no ClubinResponse could be
                // built, and a non-critical result there makes the call yield null.
                val handledError = if (body == null) {
                    (errorBody()?.string() ?: "{}").parseJson<BaseResponse>() /* BaseReponse for HttpCode */
                        .also { Log.d("BaseResponse", "ErrorBody: $it, Type: BaseResponse") }
                        ?.apply {
                            httpCode = code() ?: -1
                            httpMessage = message()
                            // An exact code match wins; otherwise any reaction whose
                            // anyCodeOtherThan is set and differs matches, e.g. code 500 against
                            // anyCodeOtherThan 200.
                            val reaction1 = httpCodeReactions.firstOrNull { httpCode == it.code }
                                ?: httpCodeReactions.firstOrNull { null != it.anyCodeOtherThan && httpCode != it.anyCodeOtherThan }
                            val reaction2 = messageReactions.firstOrNull {
                                it.message.equals(message, true)
                            }

                            when {
                                // A code reaction takes priority over a message reaction, and
                                // either one ends the handling.
                                reaction1 != null -> {
                                    reaction1.react(httpCode)
                                    return@apply
                                }
                                reaction2 != null -> {
                                    reaction2.react(message)
                                    return@apply
                                }
                            }
                            // To let a customised handling
                        }?.takeUnless { it.isCriticalError }
                } else {
                    null
                }

                if (handledError != null) {
                    null
                } else {
                    // On this path onOkReaction still runs after a matched reaction.
                    body.apply {
                        when {
                            this == null -> Log.e("BaseResponse", "HttpCode[${code()}] HttpMessage[${message()}]")
                            else -> {
                                val reaction1 = httpCodeReactions.firstOrNull { httpCode == it.code }
                                    ?: httpCodeReactions.firstOrNull { null != it.anyCodeOtherThan && httpCode != it.anyCodeOtherThan }
                                val reaction2 = messageReactions.firstOrNull {
                                    it.message.equals(message, true)
                                }

                                when {
                                    reaction1 != null -> reaction1.react(httpCode)
                                    reaction2 != null -> reaction2.react(message)
                                }

                                // onOkReaction returns an optional action, which is invoked only
                                // when it is present.
                                onOkReaction()?.let { it() }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                elog(e, "BaseResponse")
                null
            }

            result
        }
    } catch (e: Exception) {
        // The log uses the scope's class name as its tag.
        elog(e, scope.javaClass.simpleName ?: "Unknown")
    }

    // onReady is reached on every path, including after a caught exception.
    scope.main { onReady(response.safeIsOk, response.safeMessage) }
}
