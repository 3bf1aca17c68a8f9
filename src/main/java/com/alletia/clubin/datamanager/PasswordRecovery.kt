/*
 * Sends a password-recovery request for a mail address on the calling thread, turns the HTTP
 * result into a ClubinResponse and hands it, or null, to ClubinDatamanager.defaultHandle with the
 * callback. parseResponse tries the success body first, then the error body as JSON, then an empty
 * JSON object, and copies the HTTP code and message onto any BaseResponse it gets. If nothing
 * parses, the error body is read as a plain BaseResponse so that its reactions can still run.
 * runReactions fires at most one reaction per response.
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

suspend fun CoroutineScope.passwordRecovery(
    mail: String,
    onReady: (success: Boolean, errorMessage: String) -> Unit
) {

    var result: ClubinResponse? = null
    try {

        val response: Response<ClubinResponse>? =
            ClubinDatamanager.service.passwordRecovery(PasswordRecoveryRequest(mail)).execute()

        // A parsing exception is logged and leaves result null, so the callback below still runs.
        result = try {
            parseResponse(response)
        } catch (ex: Exception) {
            ex.elog("BaseResponse")
            null
        }
    } catch (exception: Exception) {
        exception.elog(this.javaClass.simpleName ?: "Unknown")
    }

    // Reached on success, on failure and after a thrown exception; in the failure cases result is
    // null.
    ClubinDatamanager.defaultHandle(result, onReady)
}

private fun parseResponse(response: Response<ClubinResponse>?): ClubinResponse? {
    var parsed: ClubinResponse? = response?.body()
        ?.also {
            (it as? BaseResponse)?.httpCode = response.code()
            (it as? BaseResponse)?.httpMessage = response.message()
        }

    // No body: try the error body, then an empty object
    if (parsed == null) {
        // A missing error body falls back to "{}"; -1 stands for no response at all.
        parsed = parseBodyToType<ClubinResponse>(response?.errorBody()?.string() ?: "{}")
            ?: parseBodyToType<ClubinResponse>("{}")
        (parsed as? BaseResponse)?.httpCode = response?.code() ?: -1
        (parsed as? BaseResponse)?.httpMessage = response?.message()
    }

    if (parsed == null) {
        val errorResponse = parseBodyToType<BaseResponse>(response?.errorBody()?.string() ?: "{}")
        Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
        if (errorResponse != null) {
            errorResponse.httpCode = response?.code() ?: -1
            errorResponse.httpMessage = response?.message()
            errorResponse.runReactions()
            // A critical error falls through to the code below, where parsed is still null, so it
            // is logged and null is returned.
            if (!errorResponse.isCriticalError) return null
        }
    }

    val baseResponse = parsed as? BaseResponse
    if (baseResponse != null) {
        baseResponse.runReactions()
        baseResponse.onOkReaction()?.invoke()
        return parsed
    }

    Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
    return parsed
}

// A matching HTTP code reaction wins over a matching message reaction
private fun BaseResponse.runReactions() {
    // An exact code match wins; otherwise the first reaction whose anyCodeOtherThan differs is
    // used, so code 500 with reactions [404] and [anyCodeOtherThan 200] picks the second.
    val codeReaction = httpCodeReactions.firstOrNull { it.code == httpCode }
        ?: httpCodeReactions.firstOrNull { hcr ->
            hcr.anyCodeOtherThan != null && hcr.anyCodeOtherThan != httpCode
        }
    val messageReaction = messageReactions.firstOrNull {
        it.message.equals(message, true)
    }
    if (codeReaction != null) {
        codeReaction.react(httpCode)
    } else if (messageReaction != null) {
        messageReaction.react(message)
    }
}

private inline fun <reified T> parseBodyToType(json: String): T? =
    if (!TextUtils.isEmpty(json)) {
        try {
            Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else {
        null
    }
