/*
 * Sends the device's topic lists to the backend and turns every outcome into an ApiResult instead
 * of throwing. A successful status becomes Success, and a failing status becomes a REMOTE error
 * whose message comes from the parsed error body when there is one. Exceptions are sorted into
 * NETWORK errors, empty-body successes or GENERIC errors. useMoshi picks the JSON parser for error
 * bodies.
 */
package com.valdarel.anuntiare.datamanager

import android.util.Log
import com.valdarel.anuntiare.datamanager.model.AnuntiareTopic
import com.google.gson.Gson
import com.alletia.skotlinextensions.velog
import com.alletia.tools.UiText
import com.alletia.tools.getMoshi
import com.alletia.tools.uiText
import com.alletia.tools.datamanager.ApiResult
import com.alletia.tools.datamanager.EmptyResponse
import com.alletia.tools.datamanager.ErrorType
import com.alletia.tools.datamanager.NoConnectivityException
import com.alletia.tools.datamanager.SErrorResponse
import java.io.EOFException

/**
 * Both fallback messages come from the caller and are returned when no server message is
 * available.
 */
suspend fun sApiCallSetDeviceTopics(
    defaultErrorMessage: UiText,
    useMoshi: Boolean,
    networkErrorMessage: UiText,
    topics: List<List<AnuntiareTopic>>
): ApiResult<EmptyResponse, UiText> {
    return try {
        // SetDeviceTopicsRequest reads the stored FCM token here, when it is built.
        val response = getService()
            .setDeviceTopics(SetDeviceTopicsRequest(topics))

        val headers = response.headers()

        when {
            response.isSuccessful -> {
                // The success body is always a new EmptyResponse; response.body() is never read.
                val body = if (EmptyResponse::class == EmptyResponse::class) EmptyResponse() else response.body()!!
                ApiResult.Success(body, response.code(), headers)
            }
            !response.isSuccessful -> {
                val errorBody = response.errorBody()
                val resultCode = response.code()
                var message = defaultErrorMessage

                // The error body can be read only once, and only one parser branch reads it; a
                // null body gives null, and any parse failure is logged and also gives null.
                val error = try {
                    if (useMoshi)
                        errorBody?.string()?.let {
                            getMoshi().adapter<SErrorResponse>(SErrorResponse::class.java)?.fromJson(it)
                        }
                    else Gson().fromJson(
                        errorBody?.string(),
                        SErrorResponse::class.java
                    )
                } catch (ex: Exception) {
                    ex.velog("ApiCall")
                    null
                }

                val errorMsg = error?.message ?: ""

                // Example: HTTP 400 with body {"message":"Bad topic"} returns Error(uiText("Bad
                // topic"), REMOTE, 400, null, headers); an empty or missing message keeps
                // defaultErrorMessage.
                if (errorMsg.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[$resultCode], Error[$errorMsg]")
                    message = uiText(errorMsg)
                } else {
                    Log.e("sApiCall", "HttpCode[$resultCode]")
                }
                ApiResult.Error(message, ErrorType.REMOTE, resultCode, null, headers)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    } catch (ex: Exception) {
        // Exceptions thrown anywhere in the try, including by the network call, are converted here
        // instead of being rethrown.
        ex.printStackTrace()

        when (ex) {
            is NoConnectivityException -> {
                var message = networkErrorMessage
                val errorMsg = ""

                if (errorMsg.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[null], Error[$errorMsg]")
                    message = uiText(errorMsg)
                } else {
                    Log.e("sApiCall", "HttpCode[null]")
                }
                // There is no HTTP code or headers here, so both are null and the exception is
                // kept as the cause.
                ApiResult.Error(message, ErrorType.NETWORK, null, ex, null)
            }
            is EOFException -> {
                // No response object exists, so the success carries a fixed 204 code and null
                // headers.
                when (EmptyResponse::class) {
                    // A missing body where an EmptyResponse is expected counts as success
                    EmptyResponse::class -> ApiResult.Success(
                        EmptyResponse() as EmptyResponse,
                        204,
                        null
                    )

                    else -> {
                        var message = defaultErrorMessage
                        val errorMsg = ""

                        if (errorMsg.isNotEmpty()) {
                            Log.e("sApiCall", "HttpCode[null], Error[$errorMsg]")
                            message = uiText(errorMsg)
                        } else {
                            Log.e("sApiCall", "HttpCode[null]")
                        }
                        ApiResult.Error(message, ErrorType.GENERIC, null, ex, null)
                    }
                }
            }

            else -> {
                var message = defaultErrorMessage
                val errorMsg = ""

                if (errorMsg.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[null], Error[$errorMsg]")
                    message = uiText(errorMsg)
                } else {
                    Log.e("sApiCall", "HttpCode[null]")
                }
                // Any other exception gives defaultErrorMessage with GENERIC type and the
                // exception attached.
                ApiResult.Error(message, ErrorType.GENERIC, null, ex, null)
            }
        }

    }
}
