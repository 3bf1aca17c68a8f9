/*
 * Fetches a team's players with a blocking Retrofit call, saves a successful result to the local
 * Room database and reports the outcome through ClubinDatamanager.defaultHandle. bodyOrError turns
 * the HTTP response into a TeamPlayersResponse, falling back to parsing the error body, and runs
 * the configured reactions through react.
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
import java.lang.reflect.Type

internal suspend fun teamPlayersTask(scope: CoroutineScope?, baseTeamId: Int, onReady: (Boolean, String) -> Unit) {
    // Any exception from the request or its handling is logged under the scope's class name and
    // becomes null, so onReady is still called.
    val callResponse: TeamPlayersResponse? = try {
        val httpResponse: Response<TeamPlayersResponse>? =
            ClubinDatamanager.service.teamPlayers(TeamPlayersRequest(baseTeamId)).execute()
        bodyOrError(httpResponse)
    } catch (e: Exception) {
        e.elog(scope?.javaClass?.simpleName ?: "Unknown")
        null
    }

    // Si la respuesta es v√°lida, actualizamos la base de datos
    if (callResponse?.safeIsOk == true) {
        ClubinDatabase.db.baseTeamPlayerDao().save(callResponse)
    }

    // Procesar la respuesta con el callback onReady
    ClubinDatamanager.defaultHandle(callResponse, onReady)
}

// Devuelve el cuerpo de la respuesta o, si no lo hay, el parseado del errorBody; aplica las reacciones configuradas
private fun bodyOrError(httpResponse: Response<TeamPlayersResponse>?): TeamPlayersResponse? {
    try {
        // The body is kept only when the response itself is non-null, and its HTTP code and
        // message are copied onto it when it is a BaseResponse.
        var body: TeamPlayersResponse? = httpResponse?.body()
        if (httpResponse != null && body != null) {
            (body as? BaseResponse)?.let {
                it.httpCode = httpResponse.code()
                it.httpMessage = httpResponse.message()
            }
        } else {
            body = null
        }
        if (body == null) {
            // With no body, the error body is parsed instead. If that fails, parsing "{}" gives an
            // instance with Gson defaults, and httpCode is set to -1 when there was no response.
            val errorJson = httpResponse?.errorBody()?.string() ?: "{}"
            body = parseJson(errorJson, object : TypeToken<TeamPlayersResponse>() {}.type)
                ?: parseJson("{}", object : TypeToken<TeamPlayersResponse>() {}.type)
            (body as? BaseResponse)?.let {
                it.httpCode = httpResponse?.code() ?: -1
                it.httpMessage = httpResponse?.message()
            }
        }
        // This runs only when both parses gave null. The error body is then read as a plain
        // BaseResponse so its reactions can run. A non-critical error returns null, and a critical
        // one falls through to the log below.
        if (body == null) {
            val errorJson = httpResponse?.errorBody()?.string() ?: "{}"
            val errorResponse: BaseResponse? = parseJson(errorJson, object : TypeToken<BaseResponse>() {}.type)
            Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
            if (errorResponse != null) {
                errorResponse.httpCode = httpResponse?.code() ?: -1
                errorResponse.httpMessage = httpResponse?.message()
                react(errorResponse)
                if (!errorResponse.isCriticalError) return null
            }
        }
        // For a BaseResponse body, the code or message reaction runs before onOkReaction, if one
        // is set.
        val baseResponse = body as? BaseResponse
        if (baseResponse != null) {
            react(baseResponse)
            baseResponse.onOkReaction()?.invoke()
            return body
        }
        Log.e("BaseResponse", "HttpCode[${httpResponse?.code()}] HttpMessage[${httpResponse?.message()}]")
        return body
    } catch (e: Exception) {
        e.elog("BaseResponse")
        return null
    }
}

/**
 * Empty input and Gson failures both return null, and failures are logged.
 */
private fun <T> parseJson(json: String, type: Type): T? =
    if (!TextUtils.isEmpty(json)) {
        try {
            Gson().fromJson<T>(json, type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
            null
        }
    } else {
        null
    }

// Primero la reacción por código HTTP (exacto o "cualquier otro que"), si no la hay, la reacción por mensaje
private fun react(response: BaseResponse) {
    // An exact code match wins. Otherwise the first reaction whose anyCodeOtherThan is set and
    // differs is used: for httpCode 500, anyCodeOtherThan=200 is picked and anyCodeOtherThan=500
    // is skipped.
    val codeReaction = response.httpCodeReactions.firstOrNull { it.code == response.httpCode }
        ?: response.httpCodeReactions.firstOrNull {
            it.anyCodeOtherThan != null && it.anyCodeOtherThan != response.httpCode
        }
    val messageReaction = response.messageReactions.firstOrNull {
        it.message.equals(response.message, ignoreCase = true)
    }
    // A message reaction, matched ignoring case, runs only when no code reaction was found.
    if (codeReaction != null) {
        codeReaction.react(response.httpCode)
    } else {
        messageReaction?.react(response.message)
    }
}
