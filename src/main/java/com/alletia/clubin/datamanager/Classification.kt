/*
 * Loads the league standings through the shared service and turns the HTTP result into a
 * StandingsResponse with bodyOrError. When the response is ok, it stores the teams in the local
 * database. If there is no successful body, bodyOrError falls back to the error body, tags the
 * result with the HTTP code and message, and runs handleReactions on it. The result is then passed
 * to ClubinDatamanager.defaultHandle with the caller's onReady; it is null after any caught
 * exception.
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

import java.lang.reflect.Type

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

suspend fun CoroutineScope.classification(onReady: (ok: Boolean, message: String) -> Unit) {
    val r = try {
        val httpResponse = ClubinDatamanager.service.standings().execute()
        val body: Any? = try {
            bodyOrError(httpResponse)
        } catch (e: Exception) {
            e.elog("BaseResponse")
            null
        }
        // A body of any other type makes this cast throw, and the outer catch turns that into
        // null.
        body as StandingsResponse?
    } catch (e: Exception) {
        null.also { e.elog(javaClass.simpleName ?: "Unknown") }
    }

    if (r.safeIsOk && r?.arrayTeams != null) {
        r.arrayTeams.forEach {
            // Non-numeric positions fall back to 0, so "3" gives 3 while "" or "-" gives 0.
            it.intPos = it.pos.toIntOrNull() ?: 0
        }
        // This only runs for an ok response that has a team list, so a failed fetch keeps the
        // teams already stored.
        ClubinDatabase.db.teamDao().replaceAllWith(r.arrayTeams)
    }
    ClubinDatamanager.defaultHandle(r, onReady)
}

private fun bodyOrError(httpResponse: Response<*>?): Any? {
    var body: Any? = httpResponse?.body()
    if (httpResponse != null && body != null) {
        (body as? BaseResponse)?.let {
            it.httpCode = httpResponse.code()
            it.httpMessage = httpResponse.message()
        }
    } else {
        body = null
    }
    if (body == null) {
        // Fall back to the error body, or to an empty object, parsed as the expected type
        val errorJson = httpResponse?.errorBody()?.string() ?: "{}"
        body = parseOrNull(errorJson, object : TypeToken<StandingsResponse>() {}.type)
            ?: parseOrNull("{}", object : TypeToken<StandingsResponse>() {}.type)
        (body as? BaseResponse)?.let {
            it.httpCode = httpResponse?.code() ?: -1
            it.httpMessage = httpResponse?.message()
        }
    }
    // This is reached only if neither parse produced an object; the error body is then read as a
    // plain BaseResponse so its reactions still run.
    if (body == null) {
        val errorJson = httpResponse?.errorBody()?.string() ?: "{}"
        val error = parseOrNull(errorJson, object : TypeToken<BaseResponse>() {}.type) as BaseResponse?
        Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
        if (error != null) {
            error.httpCode = httpResponse?.code() ?: -1
            error.httpMessage = httpResponse?.message()
            handleReactions(error)
            if (!error.isCriticalError) return null
        }
    }
    val response = body as? BaseResponse
    if (response != null) {
        handleReactions(response)
        // The ok reaction runs for any BaseResponse body, including one parsed from the error
        // body.
        response.onOkReaction()?.invoke()
    } else {
        Log.e("BaseResponse", "HttpCode[${httpResponse?.code()}] HttpMessage[${httpResponse?.message()}]")
    }
    return body
}

private fun parseOrNull(json: String, type: Type): Any? =
    if (!TextUtils.isEmpty(json)) {
        try {
            Gson().fromJson<Any?>(json, type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else {
        null
    }

// An exact http code reaction wins over an "any code other than" one, and both over a message reaction
private fun handleReactions(response: BaseResponse) {
    // For example, with reactions for code 401 and for any code other than 200, a 401 picks the
    // first and a 500 the second.
    val httpCodeReaction = response.httpCodeReactions.firstOrNull { it.code == response.httpCode }
        ?: response.httpCodeReactions.firstOrNull {
            it.anyCodeOtherThan != null && response.httpCode != it.anyCodeOtherThan
        }
    val messageReaction = response.messageReactions.firstOrNull {
        it.message.equals(response.message, ignoreCase = true)
    }
    if (httpCodeReaction != null) {
        httpCodeReaction.react(response.httpCode)
    } else {
        messageReaction?.react(response.message)
    }
}
