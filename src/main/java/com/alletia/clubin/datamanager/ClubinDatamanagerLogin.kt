/*
 * Logs a user in by sending the credentials to the service and turning the HTTP result into a
 * LoginResponse, read from either the success body or the error body. loginRequest passes the raw
 * reply to bodyOrError, which uses parseOrNull and applyReactions. Any exception on the way
 * becomes a null response, which still reaches the default handler.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.valdarel.anuntiare.datamanager.setDeviceToken
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import kotlin.text.equals

@Suppress("unused")
suspend fun CoroutineScope.loginRequest(email: String, password: String, onReady: (Boolean, String) -> Unit) {
    val response: LoginResponse? = try {
        // Enviar solicitud de login
        bodyOrError(ClubinDatamanager.service.login(UserLoginRequest(email, password)).execute())
    } catch (e: Exception) {
        e.elog(javaClass.simpleName ?: "Unknown")
        null
    }
    // The user and token are saved only when the reply is OK and carries both; onReady is called
    // through defaultHandle in every case.
    if (response.safeIsOk && response?.token != null && response.user != null) {
        handleToken(response)
        ClubinPreferences.user = response.user
        setDeviceToken(ClubinPreferences.user.name, ClubinPreferences.user.surname, ClubinPreferences.user.mail)
    }
    ClubinDatamanager.defaultHandle(response, onReady)
}

private fun bodyOrError(res: Response<LoginResponse>?): LoginResponse? {
    try {
        var body: Any? = res?.body()
        if (res != null && body != null) {
            (body as? BaseResponse)?.apply {
                httpCode = res.code()
                httpMessage = res.message()
            }
        } else {
            body = null
        }
        // With no success body, the error body is parsed as a LoginResponse. If that fails, "{}"
        // is parsed so that an empty instance can still carry the HTTP code and message.
        if (body == null) {
            // Try to read the error body as the expected type, falling back to an empty object
            body = (res?.errorBody()?.string() ?: "{}").parseOrNull<LoginResponse>()
            if (body == null) {
                body = "{}".parseOrNull<LoginResponse>()
            }
            (body as? BaseResponse)?.apply {
                httpCode = res?.code() ?: -1
                httpMessage = res?.message()
            }
        }
        // This block runs only if even "{}" failed to parse. A BaseResponse read from the error
        // body runs its reactions, and the method returns null early for a non-critical error.
        if (body == null) {
            val error = (res?.errorBody()?.string() ?: "{}").parseOrNull<BaseResponse>()
            Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
            if (error != null) {
                error.httpCode = res?.code() ?: -1
                error.httpMessage = res?.message()
                error.applyReactions()
                if (!error.isCriticalError) return null
            }
        }
        val baseResponse = body as? BaseResponse
        if (baseResponse != null) {
            baseResponse.applyReactions()
            baseResponse.onOkReaction()?.invoke()
        } else {
            Log.e("BaseResponse", "HttpCode[${res?.code()}] HttpMessage[${res?.message()}]")
        }
        return body as LoginResponse?
    } catch (e: Exception) {
        e.elog("BaseResponse")
        return null
    }
}

// Runs the reaction matching the HTTP code, otherwise the one matching the message
private fun BaseResponse.applyReactions() {
    // An exact code match wins. Otherwise the first reaction whose anyCodeOtherThan differs is
    // used, so anyCodeOtherThan 200 matches httpCode 401.
    val httpCodeReaction = httpCodeReactions.firstOrNull { it.code == httpCode }
        ?: httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan }
    val messageReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
    // The message reaction, matched ignoring case, runs only when no code reaction matched.
    if (httpCodeReaction != null) {
        httpCodeReaction.react(httpCode)
    } else {
        messageReaction?.react(message)
    }
}

/**
 * Null or empty text returns null without calling Gson, and malformed JSON is logged and also
 * yields null.
 */
private inline fun <reified T> String?.parseOrNull(): T? =
    if (!TextUtils.isEmpty(this)) {
        try {
            Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else {
        null
    }
