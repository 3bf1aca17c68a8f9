/*
 * Turns a suspending Retrofit call into an ApiResult, passing success bodies through a
 * caller-supplied map and every failure through a caller-supplied mapError. apiCall runs the call
 * on the given dispatcher. Non-2xx responses go to mapErrorInternal, which parses the error body
 * with Moshi or Gson. Thrown exceptions go to mapNetworkError or mapGenericError. Only the REMOTE
 * path hands mapError a parsed error and an HTTP code; the network and generic paths pass null for
 * both.
 */
package com.alletia.tools.datamanager

import com.google.gson.Gson
import com.alletia.skotlinextensions.velog
import com.alletia.tools.UiText
import com.alletia.tools.moshi
import java.io.EOFException
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The type parameters are reified so the function can compare RT::class and pass ERT::class.java
 * to the parsers. map and call are crossinline because they run inside the withContext lambda.
 * mapError is noinline because it is passed on to non-inline helpers.
 */
suspend inline fun <reified RT, reified ERT, reified MT : Any, reified EMT : Any> apiCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    defaultErrorMessage: UiText,
    networkErrorMessage: UiText = defaultErrorMessage,
    useMoshi: Boolean = false,
    crossinline map: (RT) -> MT,
    noinline mapError: (errorType: ERT?, genericMessage: UiText, errorCode: Int?) -> EMT,
    crossinline call: suspend () -> Response<RT>
): ApiResult<MT, EMT> {
    return withContext(dispatcher) {
        try {
            val response = call.invoke()
            val headers = response.headers()
            when (response.isSuccessful) {
                true -> {
                    // A body-less success such as a 204 would make body()!! throw. For
                    // EmptyResponse a fresh instance is used instead. For any other RT a null body
                    // throws, and the catch below maps it as a GENERIC error.
                    val body = if (RT::class == EmptyResponse::class) EmptyResponse() as RT
                    else response.body()!!
                    ApiResult.Success(
                        result = map(body),
                        httpCode = response.code(),
                        headers = headers
                    )
                }
                false -> {
                    val errorBody = response.errorBody()
                    val httpCode = response.code()
                    mapErrorInternal(
                        errorBody = errorBody,
                        httpCode = httpCode,
                        mapError = mapError,
                        genericError = defaultErrorMessage,
                        useMoshi = useMoshi,
                        headers = headers!!
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions from call, map or mapError all end up here and become Error results
            // rather than propagating.
            e.printStackTrace()
            when (e) {
                is NoConnectivityException -> mapNetworkError(
                    mapError = mapError,
                    networkError = networkErrorMessage,
                    exception = e
                )
                is EOFException -> {
                    // A converter that reads an empty body can throw EOFException. When RT is
                    // EmptyResponse this still counts as success, reported as HTTP 204 with no
                    // headers.
                    if (RT::class == EmptyResponse::class) ApiResult.Success(
                        result = map.invoke(EmptyResponse() as RT),
                        httpCode = HttpURLConnection.HTTP_NO_CONTENT
                    ) else mapGenericError(
                        mapError = mapError,
                        genericError = defaultErrorMessage,
                        exception = e
                    )
                }
                else -> mapGenericError(
                    mapError = mapError,
                    genericError = defaultErrorMessage,
                    exception = e
                )
            }
        }
    }
}

/**
 * Builds the REMOTE error for a non-2xx response. For example, a 404 with an unparseable body
 * calls mapError(null, genericError, 404).
 */
inline fun <reified EMT : Any, reified ERT> mapErrorInternal(
    errorBody: ResponseBody?,
    httpCode: Int,
    noinline mapError: (errorType: ERT?, genericMessage: UiText, errorCode: Int?) -> EMT,
    genericError: UiText,
    useMoshi: Boolean,
    headers: Headers
): ApiResult.Error<EMT> {
    // A body that can't be parsed is logged and mapped as a missing error payload
    val httpError: ERT? = try {
        // string() consumes the error body, so it can be read only once. A null errorBody leaves
        // httpError null.
        if (useMoshi) {
            val adapter = moshi.adapter(ERT::class.java)
            errorBody?.string()?.let { adapter.fromJson(it) }
        } else {
            val gson = Gson()
            errorBody?.string()?.let { gson.fromJson(it, ERT::class.java) }
        }
    } catch (ex: Exception) {
        velog(ex, "ApiCall")
        null
    }
    return ApiResult.Error(
        errorResult = mapError(httpError, genericError, httpCode),
        errorType = ErrorType.REMOTE,
        httpCode = httpCode,
        headers = headers
    )
}

/**
 * Network failures carry no HTTP code or parsed error, only networkError and the exception.
 */
fun <EMT : Any, ERT> mapNetworkError(
    mapError: (ERT?, UiText, Int?) -> EMT,
    networkError: UiText,
    exception: Exception
): ApiResult.Error<EMT> = ApiResult.Error(
    errorResult = mapError(null, networkError, null), errorType = ErrorType.NETWORK, exception = exception
)

/**
 * Used for any exception other than connectivity loss, and for EOF when RT is not EmptyResponse.
 */
fun <EMT : Any, ERT> mapGenericError(
    mapError: (ERT?, UiText, Int?) -> EMT,
    genericError: UiText,
    exception: Exception
): ApiResult.Error<EMT> = ApiResult.Error(
    errorResult = mapError(null, genericError, null), errorType = ErrorType.GENERIC, exception = exception
)
