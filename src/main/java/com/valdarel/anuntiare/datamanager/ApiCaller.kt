package com.valdarel.anuntiare.datamanager

import android.util.Log
import com.google.gson.Gson
import com.alletia.skotlinextensions.velog
import com.alletia.tools.UiText
import com.alletia.tools.moshi
import com.alletia.tools.uiText
import com.alletia.tools.datamanager.ApiResult
import com.alletia.tools.datamanager.EmptyResponse
import com.alletia.tools.datamanager.ErrorType
import com.alletia.tools.datamanager.NoConnectivityException
import com.alletia.tools.datamanager.SErrorResponse
import java.io.EOFException

/**
 * Unregisters this device's topics; never throws, every failure becomes an ApiResult.Error and an
 * EOF becomes an empty success.
 */
suspend fun removeDeviceTopics(
    defaultErrorMessage: UiText,
    useMoshi: Boolean = false,
    networkErrorMessage: UiText
): ApiResult<EmptyResponse, UiText> {
    try {
        val response = service.removeDeviceTopics(RemoveDeviceTokenRequest())
        val headers = response.headers()
        return when (response.isSuccessful) {
            true -> {
                var data: EmptyResponse? = response.body()
                // Both sides name the same class, so this branch always runs and the body, even a
                // null one, is replaced by a fresh EmptyResponse.
                if (EmptyResponse::class == EmptyResponse::class) {
                    data = EmptyResponse()
                } else {
                    checkNotNull(data)
                }
                ApiResult.Success(data = data, statusCode = response.code(), headers = headers)
            }
            false -> {
                val errorBody = response.errorBody()
                val httpCode = response.code()
                var errorMessage: UiText? = defaultErrorMessage
                // Throws IllegalStateException if headers are null; the outer catch then turns it
                // into a GENERIC error.
                checkNotNull(headers)

                var errorResponse: SErrorResponse? = null
                try {
                    // A body that is missing or fails to parse leaves errorResponse null, so the
                    // caller's default message is kept.
                    errorResponse = if (useMoshi) {
                        // moshi
                        val adapter = moshi.adapter(SErrorResponse::class.java)
                        // string() consumes the error body, so it can be read only once.
                        errorBody?.string()?.let { adapter.fromJson(it) }
                    } else {
                        // gson
                        val gson = Gson()
                        errorBody?.string()?.let { gson.fromJson(it, SErrorResponse::class.java) }
                    }
                } catch (e: Exception) {
                    velog(e, "ApiCall")
                }

                val code = httpCode
                val message = errorResponse?.message ?: ""
                // A server message, when present and non-empty, replaces the default message;
                // otherwise the default stays.
                if (message.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[$code], Error[$message]")
                    errorMessage = message.uiText()
                } else {
                    Log.e("sApiCall", "HttpCode[$code]")
                }

                ApiResult.Error(
                    throwable = errorMessage,
                    errorType = ErrorType.REMOTE,
                    statusCode = httpCode,
                    headers = headers
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()

        // Error type follows the exception: NETWORK for lost connectivity, GENERIC for everything
        // else.
        val apiResult: ApiResult<EmptyResponse, UiText> =  when (e) {
            is NoConnectivityException -> {
                var errorMessage: UiText? = networkErrorMessage
                // error is always empty, so the fallback message is always used and only the bare
                // HttpCode[null] line is logged.
                val error = ""
                if (error.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[null], Error[$error]")
                    errorMessage = error.uiText()
                } else {
                    Log.e("sApiCall", "HttpCode[null]")
                }

                ApiResult.Error(
                    throwable = errorMessage,
                    errorType = ErrorType.NETWORK,
                    cause = e
                )
            }
            is EOFException -> if (EmptyResponse::class == EmptyResponse::class) {

                ApiResult.Success(data = EmptyResponse(), statusCode = 204)
            } else {
                var errorMessage: UiText? = defaultErrorMessage
                val error = ""
                if (error.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[null], Error[$error]")
                    errorMessage = error.uiText()
                } else {
                    Log.e("sApiCall", "HttpCode[null]")
                }

                ApiResult.Error(
                    throwable = errorMessage,
                    errorType = ErrorType.GENERIC,
                    cause = e
                )
            }
            else -> {
                var errorMessage: UiText? = defaultErrorMessage
                val error = ""
                if (error.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[null], Error[$error]")
                    errorMessage = error.uiText()
                } else {
                    Log.e("sApiCall", "HttpCode[null]")
                }

                ApiResult.Error(
                    throwable = errorMessage,
                    errorType = ErrorType.GENERIC,
                    cause = e
                )
            }
        }

        return apiResult
    }
}

/**
 * Sends the name, surname and email with the device token; result handling matches
 * removeDeviceTopics.
 */
suspend fun registerUser(
    name: String,
    surname: String,
    email: String,
    defaultErrorMessage: UiText,
    useMoshi: Boolean = false,
    networkErrorMessage: UiText
): ApiResult<EmptyResponse, UiText> {
    try {
        val response = service.setDeviceToken(SetDeviceTokenRequest(name, surname, email))
        val headers = response.headers()
        return when (response.isSuccessful) {
            true -> {
                var data: EmptyResponse? = response.body()
                // Always true, so an empty or null body still yields a Success carrying a new
                // EmptyResponse.
                if (EmptyResponse::class == EmptyResponse::class) {
                    data = EmptyResponse()
                } else {
                    checkNotNull(data)
                }
                ApiResult.Success(data = data, statusCode = response.code(), headers = headers)
            }
            false -> {
                val errorBody = response.errorBody()
                val httpCode = response.code()
                var errorMessage: UiText? = defaultErrorMessage
                // Null headers throw here and end up as a GENERIC error with no status code.
                checkNotNull(headers)

                var errorResponse: SErrorResponse? = null
                try {
                    errorResponse = if (useMoshi) {
                        // moshi
                        val adapter = moshi.adapter(SErrorResponse::class.java)
                        // The error body is read once here and then consumed; reading it again
                        // would return nothing.
                        errorBody?.string()?.let { adapter.fromJson(it) }
                    } else {
                        // gson
                        val gson = Gson()
                        errorBody?.string()?.let { gson.fromJson(it, SErrorResponse::class.java) }
                    }
                } catch (e: Exception) {
                    velog(e, "ApiCall")
                }

                val code = httpCode
                val message = errorResponse?.message ?: ""
                if (message.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[$code], Error[$message]")
                    errorMessage = message.uiText()
                } else {
                    Log.e("sApiCall", "HttpCode[$code]")
                }

                ApiResult.Error(
                    throwable = errorMessage,
                    errorType = ErrorType.REMOTE,
                    statusCode = httpCode,
                    headers = headers
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()

        // Status code and headers are not set here, because no HTTP response was received.
        val apiResult: ApiResult<EmptyResponse, UiText> =  when (e) {
            is NoConnectivityException -> {
                var errorMessage: UiText? = networkErrorMessage
                val error = ""
                if (error.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[null], Error[$error]")
                    errorMessage = error.uiText()
                } else {
                    Log.e("sApiCall", "HttpCode[null]")
                }

                ApiResult.Error(
                    throwable = errorMessage,
                    errorType = ErrorType.NETWORK,
                    cause = e
                )
            }
            is EOFException -> if (EmptyResponse::class == EmptyResponse::class) {

                ApiResult.Success(data = EmptyResponse(), statusCode = 204)
            } else {
                var errorMessage: UiText? = defaultErrorMessage
                val error = ""
                if (error.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[null], Error[$error]")
                    errorMessage = error.uiText()
                } else {
                    Log.e("sApiCall", "HttpCode[null]")
                }

                ApiResult.Error(
                    throwable = errorMessage,
                    errorType = ErrorType.GENERIC,
                    cause = e
                )
            }
            else -> {
                var errorMessage: UiText? = defaultErrorMessage
                val error = ""
                if (error.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[null], Error[$error]")
                    errorMessage = error.uiText()
                } else {
                    Log.e("sApiCall", "HttpCode[null]")
                }

                ApiResult.Error(
                    throwable = errorMessage,
                    errorType = ErrorType.GENERIC,
                    cause = e
                )
            }
        }

        return apiResult
    }
}
