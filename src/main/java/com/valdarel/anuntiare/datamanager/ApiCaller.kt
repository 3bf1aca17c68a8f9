/*
 * Builds the Retrofit service for the notification backend and wraps its calls so that results
 * come back as an ApiResult carrying a UiText error. The callback and fire-and-forget functions
 * start in background and go through sApiCall, which forwards to the library apiCall and reports a
 * 401 to Anuntiare.on401. Callbacks run through main. The notification list functions suspend and
 * return an empty list on any failure. The two trailing overloads call the service directly and
 * build the ApiResult themselves, parsing error bodies with Moshi or Gson. setDeviceToken stores
 * the FCM token in AnuntiarePreferences, and registerUser reads it from there, so registration
 * only carries a token once one has been stored.
 */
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
import com.valdarel.anuntiare.Anuntiare
import com.valdarel.anuntiare.AnuntiarePreferences
import com.valdarel.anuntiare.R
import com.valdarel.anuntiare.datamanager.model.AnuntiareNotification
import com.valdarel.anuntiare.datamanager.model.AnuntiareTopic
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.main
import com.alletia.skotlinextensions.useMoshi
import com.alletia.tools.datamanager.apiCall
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit

/**
 * One OkHttpClient is shared by every service that getService creates. It is built lazily on first
 * use and then reused. The call, connect and read limits are each 60 seconds, and the call limit
 * bounds the whole exchange, retries included.
 */
private val httpClient by lazy {
    OkHttpClient.Builder()
        .callTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(object : Interceptor {
            // Forwards the request untouched.
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response =
                chain.proceed(chain.request())
        })
        .build()
}

/**
 * Returns anuntiare service
 */
internal fun getService(): AnuntiareService {
    // A new Retrofit instance and service proxy are built on every call, and only the HTTP client
    // is shared. Anuntiare.baseUrl is read at that moment, and Retrofit rejects a base URL whose
    // path does not end in a slash.
    val retrofit = Retrofit.Builder()
        .baseUrl(Anuntiare.baseUrl)

    return retrofit.useMoshi()
        .client(httpClient)
        .build()
        .create(AnuntiareService::class.java)
}

/** -------SERVICE CALLS START------- */

/**
 * Calls API and returns ApiResult<RT, UiText>
 * @param dispatcher          Sets the coroutine thread. IOThread by default
 * @param defaultErrorMessage Returns UiText on error
 * @param networkErrorMessage Returns UiText on connectivity error
 * @param map                 Map used to map to any other value
 * @param mapError            Map used to map to any other error
 * @param call                Corroutine with Retrofit call
 */

suspend inline fun <reified RT : Any> sApiCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    defaultErrorMessage: UiText = uiText(R.string.default_fallback_error_message),
    networkErrorMessage: UiText =
        uiText(R.string.default_network_error_message),
    crossinline map: (RT) -> RT = { it },
    noinline mapError: (SErrorResponse?, UiText, Int?) -> UiText = { sError, default, code ->
        val message = sError?.message ?: ""
        if (message.isNotEmpty()) {
            // Default mapError: a non-empty server message becomes the shown text, otherwise the
            // given default is used. Both cases log the HTTP code, which may be null when no
            // response arrived.
            Log.e("sApiCall", "HttpCode[$code], Error[$message]")
            uiText(message)
        } else {
            Log.e("sApiCall", "HttpCode[$code]")
            default
        }
    },
    crossinline call: suspend () -> Response<RT>
): ApiResult<RT, UiText> {
    // sApiCall is inline with a reified RT, so the concrete response type reaches apiCall and each
    // caller's call lambda is inlined at its site.
    val result = apiCall(
        dispatcher = dispatcher,
        defaultErrorMessage = defaultErrorMessage,
        networkErrorMessage = networkErrorMessage,
        map = map,
        mapError = mapError,
        call = call
    )

    // Only a 401 triggers the global hook. The result is still returned as apiCall built it, so
    // callers handle the error as usual.
    if (result.httpCode == 401) {
        Anuntiare.on401()
    }

    return result
}

/** -------SERVICE CALLS END------- */



/** ---------------------------- PUBLIC METHODS START ------------------------- */
/**
 * Sets the device token to our server
 */
@JvmOverloads
fun setDeviceToken(
    name: String = "",
    surname: String = "",
    email: String = "",
    locale: String = Locale.getDefault().language,
    deviceToken: String? = null
) = background {
    // A null token keeps whatever token is already stored. The request built below has no token
    // field, so the stored value only travels later, with registerUser.
    if (deviceToken != null){
        AnuntiarePreferences.fcmToken = deviceToken
    }
    // The email is stored even when it is empty, replacing any earlier value.
    AnuntiarePreferences.currentEmail = email
    val request =
        SetDeviceTokenRequest(
            name = name,
            surname = surname,
            email = email,
            locale = locale
        )
    // The ApiResult is dropped. Failures show only in the log written by the default mapError and
    // in the 401 hook.
    sApiCall {
        getService().setDeviceToken(request = request)
    }
}

/**
 * Registers the current user on server
 * Registers user name and email
 */
@JvmOverloads
fun registerUser(
    name: String = "",
    surname: String = "",
    email: String = ""
) = background {
    // fcmToken is read when the background block runs, not when registerUser is called. The result
    // is dropped, as in setDeviceToken.
    sApiCall {
        getService().register(
            request = RegisterUserRequest(
                deviceToken = AnuntiarePreferences.fcmToken,
                name = name,
                surname = surname,
                email = email
            )
        )
    }
}

/**
 * Unregisters the current user from the server
 * @param onResult returns a Boolean result and ues a [UiText] as result
 * Removes/clears user topics
 */
@JvmOverloads
fun unregisterUser(
    onResult: UnregisterCallBack? = null
) = background {
    // A null callback becomes a no-op, so unregistering amounts to removing the device topics on
    // the server. removeDeviceTopics starts its own background block.
    removeDeviceTopics(onResult ?: { _, _ -> })
}

/**
 * The first argument is true on success. The second is the error text, or an empty UiText on
 * success.
 */
typealias UnregisterCallBack = (Boolean, UiText) -> Unit

/**
 * Sets user topics
 * @param topics an array with the topics ids that the user wants to subscribe
 * @param onResult returns a Boolean result and ues a [UiText] as result
 * Set user topics
 */
fun setDeviceTopics(
    topics: List<List<AnuntiareTopic>>,
    onResult: (Boolean, UiText) -> Unit
) = background {
    // Topics are sent grouped, as given (SetDeviceTopicsRequest).
    val sResult =
        sApiCall {
            // The grouped list is sent exactly as given, and an empty list is still sent.
            getService().setDeviceTopics(
                request = SetDeviceTopicsRequest(
                    topics
                )
            )
        }

    // Both branches switch to main before calling onResult, so the callback may touch UI. On
    // success the text is empty.
    when (sResult) {
        is ApiResult.Error -> main {
            onResult(false, sResult.errorResult)
        }
        is ApiResult.Success -> main {
            onResult(true, uiText(""))
        }
    }
}

/**
 * Removes the user topics
 * @param onResult returns a Boolean result and ues a [UiText] as result
 * Removes user topics
 */
fun removeDeviceTopics(
    onResult: (Boolean, UiText) -> Unit
) = background {
    // The request is built with its defaults and needs no user data.
    val sResult =
        sApiCall {
            getService()
                .removeDeviceTopics(request = RemoveDeviceTokenRequest())
        }

    when (sResult) {
        is ApiResult.Error -> main {
            onResult(false, sResult.errorResult)
        }
        is ApiResult.Success -> main {
            onResult(true, uiText(""))
        }
    }
}

/**
 * Request notification list
 * Request paginated notification list
 */
suspend fun getNotificationList(latestPushId: Int): List<AnuntiareNotification> {
    // Only pushId is set from the caller here.
    val _result = sApiCall {
        val request =
            NotificationListRequest(pushId = latestPushId)
        getService().notificationList(
            request = request
        )
    }

    // An error and a null pushes field both give an empty list, so callers cannot tell a failure
    // from an empty page.
    return when (_result) {
        is ApiResult.Success -> _result.result.pushes ?: emptyList()
        else -> emptyList() // Empty list if error
    }
}

/**
 * Request notification list By Datetime
 * Request paginated notification list
 */
suspend fun getNotificationListWithDate(lastPushDatetime: String?): List<AnuntiareNotification> {

    // Same endpoint as getNotificationList, but the request is keyed by a datetime string that may
    // be null.
    val _result = sApiCall {
        val request =
            NotificationListRequest(lastPushDatetime = lastPushDatetime)
        getService().notificationList(
            request = request
        )
    }

    return when (_result) {
        is ApiResult.Success -> _result.result.pushes ?: emptyList()
        else -> emptyList() // Empty list if error
    }


}



/** ---------------------------- PUBLIC METHODS END -------------------------- */

suspend fun removeDeviceTopics(
    defaultErrorMessage: UiText,
    useMoshi: Boolean = false,
    networkErrorMessage: UiText
): ApiResult<EmptyResponse, UiText> {
    try {
        // This calls the service directly rather than through sApiCall, so a 401 here does not
        // reach Anuntiare.on401. Error parsing is chosen by useMoshi.
        val response = getService().removeDeviceTopics(RemoveDeviceTokenRequest())
        val headers = response.headers()
        return when (response.isSuccessful) {
            true -> {
                var data: EmptyResponse? = response.body()
                // The class comparison is always true, so any body is dropped and success always
                // carries a fresh EmptyResponse, whether the server answered 200 with content or
                // 204 with none.
                if (EmptyResponse::class == EmptyResponse::class) {
                    data = EmptyResponse()
                } else {
                    checkNotNull(data)
                }
                ApiResult.Success(result = data, httpCode = response.code(), headers = headers)
            }
            false -> {
                val errorBody = response.errorBody()
                val httpCode = response.code()
                var errorMessage: UiText = defaultErrorMessage
                checkNotNull(headers)

                var errorResponse: SErrorResponse? = null
                // errorBody().string() consumes the body, so it is read once. A parse failure is
                // logged and swallowed, leaving errorResponse null so that defaultErrorMessage is
                // kept.
                try {
                    errorResponse = if (useMoshi) {
                        // moshi
                        val adapter = moshi.adapter(SErrorResponse::class.java)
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
                // For example, a 500 whose parsed body has a non-empty message yields Error with
                // that message, REMOTE and 500. A missing or empty message keeps the default.
                if (message.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[$code], Error[$message]")
                    errorMessage = message.uiText()
                } else {
                    Log.e("sApiCall", "HttpCode[$code]")
                }

                ApiResult.Error(
                    errorResult = errorMessage,
                    errorType = ErrorType.REMOTE,
                    httpCode = httpCode,
                    headers = headers
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()

        // A thrown exception is turned into an ApiResult without an HTTP code or headers.
        // NoConnectivityException maps to NETWORK with networkErrorMessage, and other exceptions
        // map to GENERIC with defaultErrorMessage.
        val apiResult: ApiResult<EmptyResponse, UiText> =  when (e) {
            is NoConnectivityException -> {
                var errorMessage: UiText = networkErrorMessage
                val error = ""
                if (error.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[null], Error[$error]")
                    errorMessage = error.uiText()
                } else {
                    Log.e("sApiCall", "HttpCode[null]")
                }

                ApiResult.Error(
                    errorResult = errorMessage,
                    errorType = ErrorType.NETWORK,
                    exception = e
                )
            }
            is EOFException -> if (EmptyResponse::class == EmptyResponse::class) {

                // An EOFException, such as a converter raises on an empty body, counts as success,
                // reported with code 204 and an empty result.
                ApiResult.Success(result = EmptyResponse(), httpCode = 204)
            } else {
                var errorMessage: UiText = defaultErrorMessage
                val error = ""
                if (error.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[null], Error[$error]")
                    errorMessage = error.uiText()
                } else {
                    Log.e("sApiCall", "HttpCode[null]")
                }

                ApiResult.Error(
                    errorResult = errorMessage,
                    errorType = ErrorType.GENERIC,
                    exception = e
                )
            }
            else -> {
                var errorMessage: UiText = defaultErrorMessage
                val error = ""
                if (error.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[null], Error[$error]")
                    errorMessage = error.uiText()
                } else {
                    Log.e("sApiCall", "HttpCode[null]")
                }

                ApiResult.Error(
                    errorResult = errorMessage,
                    errorType = ErrorType.GENERIC,
                    exception = e
                )
            }
        }

        return apiResult
    }
}

/**
 * Same handling as the removeDeviceTopics overload above, applied to registration. The device
 * token is read from AnuntiarePreferences when the call is made.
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
        val response = getService().register(
            request = RegisterUserRequest(
                deviceToken = AnuntiarePreferences.fcmToken,
                name = name,
                surname = surname,
                email = email
            )
        )
        val headers = response.headers()
        return when (response.isSuccessful) {
            true -> {
                var data: EmptyResponse? = response.body()
                if (EmptyResponse::class == EmptyResponse::class) {
                    data = EmptyResponse()
                } else {
                    checkNotNull(data)
                }
                ApiResult.Success(result = data, httpCode = response.code(), headers = headers)
            }
            false -> {
                val errorBody = response.errorBody()
                val httpCode = response.code()
                var errorMessage: UiText = defaultErrorMessage
                checkNotNull(headers)

                var errorResponse: SErrorResponse? = null
                try {
                    errorResponse = if (useMoshi) {
                        // moshi
                        val adapter = moshi.adapter(SErrorResponse::class.java)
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
                    errorResult = errorMessage,
                    errorType = ErrorType.REMOTE,
                    httpCode = httpCode,
                    headers = headers
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()

        val apiResult: ApiResult<EmptyResponse, UiText> =  when (e) {
            is NoConnectivityException -> {
                var errorMessage: UiText = networkErrorMessage
                val error = ""
                if (error.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[null], Error[$error]")
                    errorMessage = error.uiText()
                } else {
                    Log.e("sApiCall", "HttpCode[null]")
                }

                ApiResult.Error(
                    errorResult = errorMessage,
                    errorType = ErrorType.NETWORK,
                    exception = e
                )
            }
            is EOFException -> if (EmptyResponse::class == EmptyResponse::class) {

                // As in the overload above, an EOFException here counts as success with code 204
                // and no headers.
                ApiResult.Success(result = EmptyResponse(), httpCode = 204)
            } else {
                var errorMessage: UiText = defaultErrorMessage
                val error = ""
                if (error.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[null], Error[$error]")
                    errorMessage = error.uiText()
                } else {
                    Log.e("sApiCall", "HttpCode[null]")
                }

                ApiResult.Error(
                    errorResult = errorMessage,
                    errorType = ErrorType.GENERIC,
                    exception = e
                )
            }
            else -> {
                var errorMessage: UiText = defaultErrorMessage
                val error = ""
                if (error.isNotEmpty()) {
                    Log.e("sApiCall", "HttpCode[null], Error[$error]")
                    errorMessage = error.uiText()
                } else {
                    Log.e("sApiCall", "HttpCode[null]")
                }

                ApiResult.Error(
                    errorResult = errorMessage,
                    errorType = ErrorType.GENERIC,
                    exception = e
                )
            }
        }

        return apiResult
    }
}
