/*
 * Runs a Retrofit call on the IO dispatcher and folds every outcome into an ApiResult. Success
 * bodies go through map, while HTTP failures and exceptions go through mapError with a default or
 * network message. The caller supplies the call, both mappers and the messages, so every endpoint
 * that uses it shares the same error handling.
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
import retrofit2.Response
import java.io.EOFException

/**
 * The suppressed warning covers the casts of EmptyResponse to RT, which are made only after the
 * reified RT has been checked to be EmptyResponse.
 */
@Suppress("UNCHECKED_CAST")
suspend inline fun <reified RT, F, E> apiCall(
    crossinline call: suspend () -> Response<RT>,
    crossinline map: (RT) -> F,
    crossinline mapError: (SErrorResponse?, UiText, Int?) -> E,
    defaultErrorMessage: UiText,
    useMoshi: Boolean,
    networkErrorMessage: UiText
): ApiResult<F, E> = withContext(Dispatchers.IO) {
    try {
        val response = call.invoke()
        val headers = response.headers()
        if (response.isSuccessful) {
            // For empty responses the body is ignored and a fresh instance is used instead
            val body = if (RT::class == EmptyResponse::class)
                EmptyResponse() as RT
            else
                response.body()!!
            ApiResult.Success(map(body), response.code(), headers)
        } else {
            val code = response.code()
            val errorMessage = defaultErrorMessage
            // The error body is parsed as SErrorResponse with Moshi or Gson, as useMoshi selects.
            // A parse failure is logged and yields null, so mapError still receives the default
            // message and the HTTP code.
            val errorResponse = try {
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
            }
            ApiResult.Error(mapError(errorResponse, errorMessage, code), ErrorType.REMOTE, code, headers = headers)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Only NoConnectivityException counts as a network failure. Anything else thrown in the
        // try, including an exception from map, is GENERIC.
        val errorType = when (e) {
            is NoConnectivityException -> ErrorType.NETWORK
            else -> ErrorType.GENERIC
        }
        // If RT is EmptyResponse, an EOFException becomes a success with code 204 and no headers.
        // The labelled return leaves withContext directly, so the Error built at the end is never
        // reached on this path.
        val error = if (e is EOFException) {
            return@withContext if (RT::class == EmptyResponse::class) {
                ApiResult.Success(map(EmptyResponse() as RT), 204)
            } else {
                val errorMessage = if (errorType == ErrorType.NETWORK) networkErrorMessage else defaultErrorMessage
                ApiResult.Error(mapError(null, errorMessage, null), errorType, exception = e)
            }
        } else {
            val errorMessage = if (errorType == ErrorType.NETWORK) networkErrorMessage else defaultErrorMessage
            mapError(null, errorMessage, null)
        }

        ApiResult.Error(error, errorType, exception = e)
    }
}
