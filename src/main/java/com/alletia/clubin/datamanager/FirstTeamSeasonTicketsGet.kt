/*
 * Runs a Retrofit call for the first-team season tickets and turns whatever comes back into a
 * FirstTeamSeasonTicketsResponse or null. It then passes that result to
 * firstTeamSeasonTicketsReady inside main. A successful body gets the HTTP code and message copied
 * onto it. Otherwise the error body is parsed as the same response type, and then as a plain
 * BaseResponse. For BaseResponse results, a reaction chosen by HTTP code, or else by message, runs
 * before onOkReaction. Every exception is logged with elog and leaves the result null, so onReady
 * is still reached through the same final step.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.alletia.clubin.model.SeasonTicket
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import com.alletia.tools.HttpCodeReaction
import com.alletia.tools.MessageReaction
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Response
import java.lang.reflect.Type

internal fun CoroutineScope.firstTeamSeasonTicketsGet(
    call: Call<FirstTeamSeasonTicketsResponse>,
    onReady: (success: Boolean, message: String?, value: List<SeasonTicket>) -> Unit
) {
    // Stays null unless the run block below finishes and returns a body, so every failure path
    // ends with null reaching onReady.
    var result: FirstTeamSeasonTicketsResponse? = null
    try {
        val response: Response<FirstTeamSeasonTicketsResponse>? =
            try {
                // Retrofit's execute blocks the current thread until the server answers. A network
                // failure is logged and becomes a null response instead of aborting.
                call.execute()
            } catch (e: Exception) {
                e.elog(this.javaClass.simpleName ?: "Unknown")
                null
            }

        try {
            result = run {
                // Convertimos el body a FirstTeamSeasonTicketsResponse
                var body: FirstTeamSeasonTicketsResponse? = response?.body()
                // Retrofit leaves body() null for unsuccessful HTTP codes, so those responses, and
                // a missing response, go on to the error-body parsing below.
                if (response != null && body != null) {
                    (body as? BaseResponse)?.apply {
                        this.httpCode = response.code()
                        this.httpMessage = response.message()
                    }
                } else {
                    body = null
                }

                // Error: intentamos leer el errorBody como FirstTeamSeasonTicketsResponse
                if (body == null) {
                    // With no error body the string "{}" is parsed instead. If parsing the error
                    // body yields null, "{}" is parsed again with the fallback type token.
                    body = (response?.errorBody()?.string() ?: "{}")
                        .objectFromJson<FirstTeamSeasonTicketsResponse>(FirstTeamSeasonTicketsTypeToken().type)
                        ?: "{}".objectFromJson<FirstTeamSeasonTicketsResponse>(FirstTeamSeasonTicketsFallbackTypeToken().type)
                    (body as? BaseResponse)?.apply {
                        // -1 marks that no HTTP response exists, for example after execute threw.
                        this.httpCode = response?.code() ?: -1
                        this.httpMessage = response?.message()
                    }
                }

                // Sin respuesta valida: leemos el errorBody como BaseResponse
                if (body == null) {
                    val baseResponseFromErrorBody: BaseResponse? = (response?.errorBody()?.string() ?: "{}")
                        .objectFromJson<BaseResponse>(BaseResponseTypeToken().type)
                    Log.d("BaseResponse", "ErrorBody: $baseResponseFromErrorBody, Type: BaseResponse")
                    baseResponseFromErrorBody?.apply {
                        this.httpCode = response?.code() ?: -1
                        this.httpMessage = response?.message()
                        // Buscar reaccion por codigo http
                        // Si no existe, usar la que tenga un "anyCodeOtherThan" distinto del codigo http
                        val httpCodeReaction: HttpCodeReaction? = httpCodeReactions.find { it.code == this.httpCode }
                            ?: httpCodeReactions.find { it.anyCodeOtherThan != null && this.httpCode != it.anyCodeOtherThan }
                        // Buscar reaccion por mensaje
                        val messageReaction: MessageReaction? = messageReactions.find { it.message.equals(this.message, true) }

                        when {
                            // Only one reaction runs, and a code match wins over a message match.
                            // Example: httpCode 500 with reactions {code 401} and
                            // {anyCodeOtherThan 200} picks the second, since no code equals 500
                            // and 500 differs from 200.
                            httpCodeReaction != null -> httpCodeReaction.react(this.httpCode)
                            messageReaction != null -> messageReaction.react(this.message)
                        }

                        // Si no es un error critico no hay nada mas que hacer
                        if (!isCriticalError)
                            // A non-critical error ends the block with null at once. A critical
                            // one falls through to the error log below and also ends as null.
                            return@run null
                    }
                }

                (body as? BaseResponse)?.apply {
                    // Buscar reaccion por codigo http
                    // Si no existe, usar la que tenga un "anyCodeOtherThan" distinto del codigo http
                    val httpCodeReaction: HttpCodeReaction? = httpCodeReactions.find { it.code == this.httpCode }
                        ?: httpCodeReactions.find { it.anyCodeOtherThan != null && this.httpCode != it.anyCodeOtherThan }
                    // Buscar reaccion por mensaje
                    val messageReaction: MessageReaction? = messageReactions.find { it.message.equals(this.message, true) }

                    when {
                        httpCodeReaction != null -> httpCodeReaction.react(this.httpCode)
                        messageReaction != null -> messageReaction.react(this.message)
                    }

                    // Runs after whichever code or message reaction fired, and only when
                    // onOkReaction returns a callback.
                    onOkReaction()?.invoke()
                } ?: Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")

                body
            }
        } catch (e: Exception) {
            // A parse or reaction error keeps result null and is logged under a fixed tag.
            e.elog("BaseResponse")
        }
    } catch (e: Exception) {
        e.elog(this.javaClass.simpleName ?: "Unknown")
    }

    // Copied into a val so the lambda passed to main captures a fixed value rather than the
    // mutable var.
    val value = result
    main { firstTeamSeasonTicketsReady(value, onReady) }
}

/**
 * Parses JSON into the type described by the token. Empty input and Gson failures both return null
 * instead of throwing.
 */
private fun <T> String.objectFromJson(type: Type): T? =
    if (!TextUtils.isEmpty(this)) {
        try {
            Gson().fromJson<T>(this, type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
            null
        }
    } else {
        null
    }
