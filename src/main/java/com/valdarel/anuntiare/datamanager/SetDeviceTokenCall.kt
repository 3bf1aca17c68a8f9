/*
 * Sends a device token request and returns an ApiResult holding EmptyResponse on success or a
 * UiText error. It follows the same flow as apiCall, but with the request fixed, the response body
 * ignored and ErrorMessageMapper as the error mapper. As a result, server messages and defaults
 * are chosen and logged the same way.
 */
package com.valdarel.anuntiare.datamanager

import com.google.gson.Gson
import com.alletia.skotlinextensions.velog
import com.alletia.tools.UiText
import com.alletia.tools.datamanager.ApiResult
import com.alletia.tools.datamanager.EmptyResponse
import com.alletia.tools.datamanager.ErrorType
import com.alletia.tools.datamanager.NoConnectivityException
import com.alletia.tools.datamanager.SErrorResponse
import com.alletia.tools.moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.EOFException

suspend fun setDeviceTokenCall(
    defaultErrorMessage: UiText,
    useMoshi: Boolean,
    networkErrorMessage: UiText,
    request: SetDeviceTokenRequest
): ApiResult<EmptyResponse, UiText> = withContext(Dispatchers.IO) {
    try {
        val response = getService().setDeviceToken(request)
        val headers = response.headers()
        if (response.isSuccessful) {
            // The endpoint answers with an empty response, so any body is ignored
            ApiResult.Success(EmptyResponse(), response.code(), headers)
        } else {
            val code = response.code()
            // The parsed error body is passed with the default message and the HTTP code. When the
            // body is absent or fails to parse, null is passed instead. A non-empty server message
            // replaces the default.
            val errorMessage = ErrorMessageMapper.invoke(
                try {
                    if (useMoshi) {
                        val adapter = moshi.adapter(SErrorResponse::class.java)
                        response.errorBody()?.string()?.let { adapter.fromJson(it) }
                    } else {
                        val gson = Gson()
                        response.errorBody()?.string()?.let { gson.fromJson(it, SErrorResponse::class.java) }
                    }
                } catch (e: Exception) {
                    velog(e, "ApiCall")
                    null
                },
                defaultErrorMessage,
                code
            )
            ApiResult.Error(errorMessage, ErrorType.REMOTE, code, headers = headers)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        val errorType = when (e) {
            is NoConnectivityException -> ErrorType.NETWORK
            else -> ErrorType.GENERIC
        }
        // Unlike in apiCall, an EOFException here always counts as success, with code 204 and no
        // headers, because the result type is fixed to EmptyResponse.
        if (e is EOFException) {
            ApiResult.Success(EmptyResponse(), 204)
        } else {
            // Connectivity failures get the network message and all others get the default. With a
            // null response, ErrorMessageMapper returns that message unchanged and logs a null
            // code.
            val errorMessage = if (errorType == ErrorType.NETWORK) {
                ErrorMessageMapper.invoke(null, networkErrorMessage, null)
            } else {
                ErrorMessageMapper.invoke(null, defaultErrorMessage, null)
            }
            ApiResult.Error(errorMessage, errorType, exception = e)
        }
    }
}
