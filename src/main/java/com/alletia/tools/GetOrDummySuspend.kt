/*
 * Runs a Retrofit call synchronously and hands a typed result back through a Ref holder. When
 * there is no success body, it parses the error body instead, using getObjectFromString for the
 * JSON. For a BaseResponse result it copies the HTTP code and message onto it, picks and runs the
 * configured code and message reactions, and then calls onOkReaction. Failures are logged with
 * elog and leave the holder null.
 */
package com.alletia.tools

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.elog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Response

/** Parses this JSON string into [T]; null when the string is empty or cannot be parsed. */
@PublishedApi
internal inline fun <reified T> String?.getObjectFromString(): T? {
    // TextUtils.isEmpty is true for both null and "", so either one returns null without calling
    // Gson.
    if (TextUtils.isEmpty(this)) return null
    return try {
        // The anonymous TypeToken subclass captures the reified T, so generic types such as lists
        // keep their element type.
        Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
        null
    }
}

/**
 * Although this is suspend, call.execute() blocks the calling thread, and the outcome goes into
 * responseRef.element rather than being returned.
 */
suspend inline fun <reified T> Any?.getOrDummy(scope: CoroutineScope?, responseRef: Ref.ObjectRef<T?>, call: Call<*>) {
    var result: T? = null
    try {
        val response: Response<*>? = try {
            // If execute() throws, for example on a network failure, the error is logged and
            // response stays null, so the error-body path runs with code -1.
            call.execute()
        } catch (e: Exception) {
            elog(e, scope?.let { it::class.java.simpleName } ?: "Unknown")
            null
        }

        try {
            var res: Any? = null
            if (response != null) {
                // A non-null success body becomes the result, and a BaseResponse body also gets
                // the HTTP status code and message.
                response.body()?.let { responseBody ->
                    (responseBody as? BaseResponse)?.run {
                        this.httpCode = response.code()
                        this.httpMessage = response.message()
                    }
                    res = responseBody
                }
            }

            if (res == null) {
                // With no response or no error body the text is "{}", which normally parses into
                // an empty instance of T.
                val jsonString = response?.errorBody()?.string()
                    ?: "{}"
                // Falls back to an empty object when the error body cannot be parsed
                res = jsonString.getObjectFromString<T>() ?: "{}".getObjectFromString<T>()
                (res as? BaseResponse)?.run {
                    // A value of -1 marks that no HTTP response was received.
                    this.httpCode = response?.code() ?: -1
                    this.httpMessage = response?.message()
                }

                if (res == null) {
                    // Reached only when T could not be built even from "{}"; the error body is
                    // then read as a plain BaseResponse so its reactions can still run.
                    val errorResponse = (response?.errorBody()?.string() ?: "{}").getObjectFromString<BaseResponse>()
                    Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
                    errorResponse?.apply {
                        this.httpCode = response?.code() ?: -1
                        this.httpMessage = response?.message()


                        var selectedReaction: HttpCodeReaction? = null
                        // An exact code match wins, taking the first in list order. Only when none
                        // matches is the first reaction taken whose anyCodeOtherThan is set and
                        // differs from httpCode. Example: httpCode 404 with reactions [code 500,
                        // anyCodeOtherThan 200] selects the second.
                        httpCodeReactions.forEach {
                            if (selectedReaction == null
                                && it.code == this.httpCode) {
                                selectedReaction = it
                            }
                        }
                        if (selectedReaction == null) {
                            httpCodeReactions.forEach {
                                if ((it.anyCodeOtherThan != null && this.httpCode != it.anyCodeOtherThan) && (selectedReaction == null)
                                ) {
                                    selectedReaction = it
                                }
                            }
                        }
                        var selectedMessageReaction: MessageReaction? = null
                        // Message matching ignores case and keeps the first match.
                        messageReactions.forEach {
                            if (selectedMessageReaction == null
                                && it.message.equals(this.message, true)) {
                                selectedMessageReaction = it
                            }
                        }

                        // The message reaction runs only when the safe call on the code reaction
                        // yields null, for instance when no code reaction was selected.
                        selectedReaction?.react(this.httpCode)
                            ?: selectedMessageReaction?.react(this.message)

                        // The return inside this inlined apply leaves getOrDummy itself, so a
                        // non-critical error sets the holder to null and skips the rest. A
                        // critical error falls through and also ends with null.
                        if (!isCriticalError) {
                            responseRef.element = null
                            return
                        }

                    }
                }
            }

            val baseResponse = res as? BaseResponse
            if (baseResponse != null) {
                baseResponse.run {
                    // Uses the same selection rules as the error-body branch, applied to the
                    // received or parsed result.
                    var selectedReaction: HttpCodeReaction? = null
                    httpCodeReactions.forEach {
                        if (selectedReaction == null
                            && it.code == this.httpCode) {
                            selectedReaction = it
                        }
                    }
                    if (selectedReaction == null) {
                        httpCodeReactions.forEach {
                            if ((it.anyCodeOtherThan != null && this.httpCode != it.anyCodeOtherThan) && (selectedReaction == null)
                            ) {
                                selectedReaction = it
                            }
                        }
                    }
                    var selectedMessageReaction: MessageReaction? = null
                    messageReactions.forEach {
                        if (selectedMessageReaction == null
                            && it.message.equals(this.message, true)) {
                            selectedMessageReaction = it
                        }
                    }

                    selectedReaction?.react(this.httpCode)
                        ?: selectedMessageReaction?.react(this.message)

                    // onOkReaction runs after the reactions whenever the result is a BaseResponse,
                    // whatever its status code.
                    onOkReaction()?.invoke()
                }
            } else {
                Log.e("BaseResponse",
                    "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]"
                )
            }

            // Because T is reified, this cast is checked at runtime; a mismatch throws, is logged
            // by the catch below, and leaves result null.
            result = res as T?
        } catch (e: Exception) { elog(e, "BaseResponse") }
    } catch (e: Exception) {
        elog(e, scope?.let { it::class.java.simpleName } ?: "Unknown")
    }
    // Every path that does not return early ends here, so any caught exception delivers null.
    responseRef.element = result
}
