/*
 * Runs a Retrofit call synchronously and writes the outcome into a Ref, trying Gson fallbacks when
 * no body arrives: first the error text as a raw body, then an empty object, then the error text
 * as a BaseResponse. Any BaseResponse result gets its HTTP code and message set, and its code or
 * message reactions run.
 */
package com.alletia.spdfviewer

import android.util.Log

import com.google.gson.Gson
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

import retrofit2.Call

/**
 * Used when there is no error body, so the fallback parses always receive a JSON object.
 */
private const val EMPTY_CONTENT = "{}"

/**
 * The result is written into the Ref rather than returned; a null receiver only changes the log
 * tag.
 */
private fun <T> CoroutineScope?.executeCallAndParse(
    result: Ref.ObjectRef<T?>,
    rmiCall: Call<T>
) {
    var parsed: T?
    try {
        val response = try {
            rmiCall.execute()
        } catch (ex: Exception) {
            // A failed execute leaves response null, so httpCode becomes -1 and the fallback
            // parses below run.
            elog(ex, this?.javaClass?.simpleName ?: "Unknown")
            null
        }
        parsed = response?.body()
        // A missing response or error body gives "{}" here, never null.
        val errorBodyText = response?.errorBody()?.string() ?: EMPTY_CONTENT
        if (parsed != null) {
            (parsed as? BaseResponse)?.let {
                it.httpCode = response?.code() ?: -1
                it.httpMessage = response?.message()
            }
        }

        if (parsed == null) {
            // The error body is read once above, so the error-response step below uses the same text.
            val errorBodyResponse = errorBodyText
            parsed = if (!errorBodyResponse.isNullOrEmpty()) {
                try {
                    val gsonBuilder = Gson()
                    // First fallback: the error text decoded as a raw body type; a parse failure
                    // is logged and gives null.
                    gsonBuilder.fromJson(errorBodyResponse, ErrorBodyTypeToken().type)
                } catch (e: Exception) {
                    Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
                    null
                }
            } else {
                null
            }
            if (parsed == null) {
                parsed = if (!EMPTY_CONTENT.isNullOrEmpty()) {
                    try {
                        val gsonBuilder = Gson()
                        gsonBuilder.fromJson(
                            EMPTY_CONTENT,
                            EmptyBodyTypeToken().type
                        )
                    } catch (e: Exception) {
                        Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
                        null
                    }
                } else {
                    null
                }
            }
            (parsed as? BaseResponse)?.let {
                it.httpCode = response?.code() ?: -1
                it.httpMessage = response?.message()
            }
        }

        // Only reached when both fallbacks gave null; the error text is then tried as a
        // BaseResponse so its reactions can run.
        if (parsed == null) {
            val errorBodyResponse = errorBodyText
            val errorResponse: BaseResponse? = if (!errorBodyResponse.isNullOrEmpty()) {
                try {
                    val gsonBuilder = Gson()
                    gsonBuilder.fromJson(
                        errorBodyResponse,
                        ErrorResponseTypeToken().type
                    )
                } catch (e: Exception) {
                    Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
                    null
                }
            } else {
                null
            }
            val (detailedTypeName, validParsed) = "BaseResponse" to errorResponse
            Log.d(
                detailedTypeName,
                "ErrorBody: $validParsed, Type: $detailedTypeName"
            )
            // A null errorResponse skips the reactions and leaves parsed null, which the logging
            // branch below records.
            if (validParsed != null) {
                validParsed.let {
                    it.httpCode = response?.code() ?: -1
                    it.httpMessage = response?.message()

                    // An exact code match wins; otherwise the first reaction whose
                    // anyCodeOtherThan differs from the code is used, so code 404 with
                    // anyCodeOtherThan 200 matches.
                    val codeReaction = it.httpCodeReactions.find { h ->
                        h.code == it.httpCode
                    } ?: it.httpCodeReactions.find { h ->
                        h.anyCodeOtherThan != null && h.anyCodeOtherThan != it.httpCode
                    }
                    val messageReaction = it.messageReactions.find { h ->
                        h.message.equals(it.message, true)
                    }
                    // The message reaction, matched case-insensitively, runs only when no code
                    // reaction was found or its react call returned null.
                    codeReaction?.react(it.httpCode) ?: run {
                        messageReaction?.react(it.message)
                    }
                }
                // Non-critical error responses are handled by their reactions and yield no result
                if (!validParsed.isCriticalError) {
                    result.element = null
                    return
                }
            }
        }

        // For a BaseResponse result the same code-then-message reaction lookup runs again,
        // followed by the optional onOkReaction callback.
        val baseResponse = parsed as? BaseResponse
        if (baseResponse != null) {
            baseResponse.let {
                val codeReaction = it.httpCodeReactions.find { h ->
                    h.code == it.httpCode
                } ?: it.httpCodeReactions.find { h ->
                    h.anyCodeOtherThan != null && h.anyCodeOtherThan != it.httpCode
                }
                val messageReaction = it.messageReactions.find { h ->
                    h.message.equals(it.message, true)
                }
                codeReaction?.react(it.httpCode) ?: run {
                    messageReaction?.react(it.message)
                }
                it.onOkReaction()?.invoke()
            }
        } else {
            val httpCode = response?.code()
            val httpMessage = response?.message()
            Log.e("BaseResponse", "HttpCode[$httpCode] HttpMessage[$httpMessage]")
        }
        result.element = parsed
    } catch (ex: Exception) {
        // Any exception from parsing or a reaction callback is logged and leaves the result null.
        elog(ex, "BaseResponse")
        result.element = null
    }
}
