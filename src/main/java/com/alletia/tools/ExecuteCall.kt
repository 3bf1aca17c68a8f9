/*
 * Executes a Retrofit Call synchronously and turns the outcome into a single result object. When
 * that result is a BaseResponse, the HTTP code and message are copied onto it. A missing success
 * body falls back to the error body parsed as BaseResponse, and then to an empty JSON object. The
 * result's httpCodeReactions or messageReactions are then matched and fired, and its onOkReaction
 * callback is invoked. Exceptions are logged and yield null, as does a non-critical error reached
 * when nothing was parsed.
 */
package com.alletia.tools

import android.util.Log

import com.google.gson.Gson
import com.alletia.skotlinextensions.elog

import kotlinx.coroutines.CoroutineScope

import retrofit2.Call

fun Call<*>.executeCall(context: CoroutineScope?): Any? {
    var responseBody: Any? = null
    try {

        // A failed execution is logged under the scope's class name, or "Unknown" when no scope is
        // given, and processing continues with a null response so the fallbacks below still run.
        val response = try {
            this.execute()
        } catch (ex: Exception) {
            ex.elog(context?.javaClass?.simpleName ?: "Unknown")
            null
        }

        try {
            responseBody = response?.body()
            // Only a non-null success body is kept, and a BaseResponse body gets the HTTP status
            // copied onto it.
            if (response != null && responseBody != null) {
                (responseBody as? BaseResponse)?.apply {
                    httpCode = response.code()
                    httpMessage = response.message()
                }
            } else {
                responseBody = null
            }

            if (responseBody == null) {
                // Error Body
                val errorBodyString = response?.errorBody()?.string() ?: "{}"
                if (errorBodyString.isNotEmpty()) {
                    // With no response the string is "{}", which Gson reads as a BaseResponse with
                    // default fields; a parse failure leaves the body null.
                    responseBody = try {
                        Gson().fromJson(errorBodyString, ErrorBodyToken().type)
                    } catch (ex: Exception) {
                        Log.e("ObjectExtensions", "Error: ${ex.localizedMessage}", ex)
                        null
                    }
                } else {
                    responseBody = null
                }

                if (responseBody == null) {
                    // Fall back to an empty JSON object
                    val defaultJson = "{}"
                    responseBody = if (defaultJson.isNotEmpty()) {
                        try {
                            // Gson reads "{}" as Any into an empty map, so this fallback is not a
                            // BaseResponse and the stamping below skips it.
                            Gson().fromJson(defaultJson, EmptyBodyToken().type)
                        } catch (ex: Exception) {
                            Log.e("ObjectExtensions", "Error: ${ex.localizedMessage}", ex)
                            null
                        }
                    } else {
                        null
                    }
                }

                // BaseResponse
                (responseBody as? BaseResponse)?.apply {
                    // A value of -1 marks a call that produced no response at all.
                    httpCode = response?.code() ?: -1
                    httpMessage = response?.message()
                }
            }

            // This block is reached only when neither fallback parsed, and here the error body is
            // parsed as BaseResponse only to drive reactions.
            if (responseBody == null) {
                // Error body parsed as BaseResponse
                val errorBodyString = response?.errorBody()?.string() ?: "{}"
                val errorResponse: BaseResponse? = if (errorBodyString.isNotEmpty()) {
                    try {
                        Gson().fromJson<BaseResponse>(errorBodyString, BaseResponseToken().type)
                    } catch (ex: Exception) {
                        Log.e("ObjectExtensions", "Error: ${ex.localizedMessage}", ex)
                        null
                    }
                } else {
                    null
                }
                Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
                errorResponse?.apply {
                    httpCode = response?.code() ?: -1
                    httpMessage = response?.message()

                    // An exact code match wins; otherwise the first reaction with a differing
                    // anyCodeOtherThan is used. For example, code 404 with reactions [code 401,
                    // anyCodeOtherThan 200] picks the second, since 404 != 200.
                    val reaction = httpCodeReactions.firstOrNull { item -> item.code == httpCode }
                            ?: httpCodeReactions.firstOrNull { item -> item.anyCodeOtherThan != null && httpCode != item.anyCodeOtherThan }
                    val messageReaction = messageReactions.firstOrNull { item -> item.message.equals(message, true) }
                    when {
                        // At most one reaction fires, and code reactions take precedence over
                        // case-insensitive message matches.
                        reaction != null -> reaction.react(httpCode)
                        messageReaction != null -> messageReaction.react(message)
                    }

                    // Non-critical errors end here without further logging
                    if (!isCriticalError) {
                        // Non-critical errors return null here and skip the final status logging.
                        return null
                    }
                }
            }

            // BaseResponse
            (responseBody as? BaseResponse)?.apply {

                val reaction = httpCodeReactions.firstOrNull { item -> item.code == httpCode }
                        ?: httpCodeReactions.firstOrNull { item -> item.anyCodeOtherThan != null && httpCode != item.anyCodeOtherThan }
                val messageReaction = messageReactions.firstOrNull { item -> item.message.equals(message, true) }
                when {
                    reaction != null -> reaction.react(httpCode)
                    messageReaction != null -> messageReaction.react(message)
                }

                // The OK callback runs after any reaction, and only when onOkReaction supplies
                // one.
                this.onOkReaction()?.invoke()

            } ?: run {
                // Results that are not a BaseResponse, such as the empty-map fallback, only have
                // their HTTP status logged.
                val httpCode = response?.code()
                val httpMessage = response?.message()
                Log.e("BaseResponse", "HttpCode[$httpCode] HttpMessage[$httpMessage]")
            }
        } catch (ex: Exception) {
            ex.elog("BaseResponse")
            return null
        }
    } catch (ex: Exception) {
        // Exceptions escaping the inner handler are logged under the scope's class name and yield
        // null.
        val className = context?.javaClass?.simpleName ?: "Unknown"
        ex.elog(className)
        return null
    }
    return responseBody
}
