/*
 * Fetches the event categories from the service and turns the HTTP result into an
 * EventCategoriesResponse. If that response is OK, it stores the categories in the local database.
 * readBody takes the success body, or one parsed from the error body, puts the HTTP code and
 * message on it and runs reactTo. fromJsonOrNull does the JSON parsing. The result, null on any
 * caught failure, is then passed with onReady to ClubinDatamanager.defaultHandle.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal suspend fun CoroutineScope.loadEventCategories(onReady: (Boolean, String) -> Unit) {

    val resposta: EventCategoriesResponse? = try {
        // execute() runs the call synchronously on this coroutine's thread. A null service throws
        // here, and the outer catch yields null.
        val result = ClubinDatamanager.service!!.eventCategories().execute()
        val body: Any? = try {
            readBody(result)
        } catch (e: Exception) {
            e.elog("BaseResponse")
            null
        }
        // A body of any other type throws ClassCastException here, which the outer catch also
        // turns into null.
        body as EventCategoriesResponse?
    } catch (e: Exception) {
        e.elog(javaClass.simpleName ?: "Unknown")
        null
    }

    val ok = resposta.safeIsOk
    // Categories are replaced only when the response is OK and carries a list; otherwise the
    // stored rows stay untouched.
    resposta?.arrayCategories?.let {
        if (ok) {
            ClubinDatabase.db.eventsDao().replaceCategories(it)
        }
    }
    ClubinDatamanager.defaultHandle(resposta, onReady)
}

// Cuerpo de la respuesta o, si falta, el que se parsea del errorBody; aplica las reacciones configuradas
private fun readBody(result: Response<*>?): Any? {
    var body: Any? = result?.body()
    if (result != null && body != null) {
        (body as? BaseResponse)?.let {
            it.httpCode = result.code()
            it.httpMessage = result.message()
        }
    } else {
        body = null
    }
    // With no usable success body, the error body is parsed, then an empty object, so a response
    // still carries the HTTP code, or -1 with no result.
    if (body == null) {
        body = fromJsonOrNull<EventCategoriesResponse>(result?.errorBody()?.string() ?: "{}")
            ?: fromJsonOrNull<EventCategoriesResponse>("{}")
        (body as? BaseResponse)?.let {
            it.httpCode = result?.code() ?: -1
            it.httpMessage = result?.message()
        }
    }
    if (body == null) {
        val error = fromJsonOrNull<BaseResponse>(result?.errorBody()?.string() ?: "{}")
        Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
        if (error != null) {
            error.httpCode = result?.code() ?: -1
            error.httpMessage = result?.message()
            reactTo(error)
            if (!error.isCriticalError) {
                return null
            }
        }
    }
    val response = body as? BaseResponse
    if (response != null) {
        reactTo(response)
        response.onOkReaction()?.invoke()
    } else {
        Log.e("BaseResponse", "HttpCode[${result?.code()}] HttpMessage[${result?.message()}]")
    }
    return body
}

private fun reactTo(response: BaseResponse) {
    // An exact code match wins; otherwise the first reaction whose anyCodeOtherThan differs is
    // used. For example, code 401 with reactions [code 500, anyCodeOtherThan 200] picks the
    // second.
    val codeReaction = response.httpCodeReactions.firstOrNull { it.code == response.httpCode }
        ?: response.httpCodeReactions.firstOrNull {
            it.anyCodeOtherThan != null && response.httpCode != it.anyCodeOtherThan
        }
    val messageReaction = response.messageReactions.firstOrNull {
        it.message.equals(response.message, ignoreCase = true)
    }
    // A code reaction, when found, takes the place of the message reaction.
    if (codeReaction != null) {
        codeReaction.react(response.httpCode)
    } else {
        messageReaction?.react(response.message)
    }
}

private inline fun <reified T> fromJsonOrNull(json: String?): T? {
    // Null or empty input returns null without calling Gson.
    if (TextUtils.isEmpty(json)) {
        return null
    }
    return try {
        // The anonymous TypeToken with reified T keeps generic type arguments available to Gson.
        Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
        null
    }
}
