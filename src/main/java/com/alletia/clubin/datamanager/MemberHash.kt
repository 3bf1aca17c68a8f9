/*
 * Sends a member-hash request for an id and turns the Retrofit response into a ClubinResponse,
 * falling back to the error body. bodyOrError stamps the HTTP code and message onto whatever it
 * parses, then runs reactTo, which picks a handler by code or message. runMemberHash blocks on the
 * call and passes the possibly null result to defaultHandle when a callback is given.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Null or empty input and any Gson failure give null; the anonymous TypeToken keeps T's generic
 * type.
 */
private inline fun <reified T> String?.parseJson(): T? {
    if (TextUtils.isEmpty(this)) return null
    return try {
        Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
        null
    }
}

private fun BaseResponse.reactTo() {
    // An exact code match wins, else the first catch-all whose excluded code differs, e.g.
    // anyCodeOtherThan 200 fires for 404.
    val codeReaction = httpCodeReactions.firstOrNull { it.code == httpCode }
        ?: httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && it.anyCodeOtherThan != httpCode }
    val messageReaction = messageReactions.firstOrNull { it.message.equals(message, ignoreCase = true) }

    // A code reaction suppresses the message reaction.
    if (null != codeReaction) codeReaction.react(httpCode)
    else if (null != messageReaction) messageReaction.react(message)
}

// Returns the parsed body, falling back to the error body; reactions are triggered on the result
private fun bodyOrError(response: Response<ClubinResponse>?): ClubinResponse? {
    try {
        var body: ClubinResponse? = response?.body()
        if (response != null && body != null) {
            body.httpCode = response.code()
            body.httpMessage = response.message()
        }
        if (body == null) {
            // An unparsable body falls back to "{}", giving an empty response that carries the
            // code, or -1 without a response.
            body = (response?.errorBody()?.string() ?: "{}").parseJson<ClubinResponse>()
                ?: "{}".parseJson<ClubinResponse>()
            body?.httpCode = response?.code() ?: -1
            body?.httpMessage = response?.message()
        }
        // Reached only when both parses failed; a non-critical error returns null after reacting.
        if (body == null) {
            val error = (response?.errorBody()?.string() ?: "{}").parseJson<BaseResponse>()
            Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
            if (error != null) {
                error.httpCode = response?.code() ?: -1
                error.httpMessage = response?.message()
                error.reactTo()
                if (!error.isCriticalError) return null
            }
        }
        if (body != null) {
            body.reactTo()
            body.onOkReaction()?.invoke()
            return body
        }
        Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
        return null
    } catch (ex: Exception) {
        ex.elog("BaseResponse")
        return null
    }
}

internal suspend fun runMemberHash(scope: CoroutineScope?, id: String, onReady: ((ok: Boolean, message: String?) -> Unit)?) {
    var data: ClubinResponse? = null
    try {
        // A thrown network error leaves data null, which still reaches onReady.
        val response: Response<ClubinResponse>? = ClubinDatamanager.service.memberHash(
            MemberHashRequest(id)
        ).execute()
        data = bodyOrError(response)
    } catch (ex: Exception) {
        ex.elog((scope?.javaClass?.simpleName ?: "Unknown"))
    }

    onReady?.let { ClubinDatamanager.defaultHandle(data, it) }
}
