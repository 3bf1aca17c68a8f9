/*
 * Runs a Retrofit call and turns its body or error body into an alert response. It then runs the
 * reactions carried by BaseResponse and passes the result to NotifyFirstTeamAlerts through the
 * owner scope. The body is used first. If there is none, the error body is parsed as
 * FirstTeamAlertResponse, and failing that "{}" is parsed. As a last resort the error body is read
 * as a plain BaseResponse whose reactions run, and no result is produced. Exceptions at every
 * stage are logged and leave the result null. Because execute() blocks, callers must not run this
 * on the main thread.
 */
package com.alletia.clubin.datamanager

import android.util.Log
import com.google.gson.Gson
import com.alletia.clubin.model.Alert
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Response

/**
 * onReady receives the ok flag, the message and the alerts taken from whatever
 * FirstTeamAlertResponse the call produced.
 */
fun fetchFirstTeamAlerts(
        _owner: CoroutineScope,
        _call: Call<*>,
        onReady: (Boolean, String, List<Alert>) -> Unit
) {
    // Stays null unless the parsing path reaches the final assignment, and a null result reaches
    // NotifyFirstTeamAlerts as a response with an empty alert list.
    var result: Any? = null

    try {
        // PRIMERO hacer la llamada de red
        val response: Response<*>? = try {
            // A failed call is logged and yields a null response, which sends control into the
            // error-body fallbacks below.
            _call.execute()
        } catch (e: Exception) {
            elog(e, _owner?.javaClass?.simpleName ?: "Unknown")
            null
        }

        try {
            var gsonResponse: Any? = null
            // Set when only a plain BaseResponse could be read and it says the error is not
            // critical, so no result is delivered.
            var nonCriticalError = false

            // LUEGO parsear la respuesta
            if (response != null) {
                gsonResponse = response.body()
                // HTTP code and message are stamped only onto BaseResponse bodies, and other body
                // types pass through unchanged.
                if (gsonResponse is BaseResponse) {
                    val baseResponse = gsonResponse
                    baseResponse.httpCode = response.code()
                    baseResponse.httpMessage = response.message()
                }
            }

            // Si no hay body, intentar errorBody
            if (gsonResponse == null) {
                // With no response at all the text becomes "{}", so a call that threw still yields
                // an empty FirstTeamAlertResponse.
                val errorBody = response?.errorBody()?.string() ?: (""+"{}")

                if (!errorBody.isNullOrEmpty()) {
                    gsonResponse = try {
                        Gson().fromJson<FirstTeamAlertResponse>(errorBody, FirstTeamAlertTokenA().type)
                    } catch (e: Exception) {
                        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                        null
                    }
                }

                // Si no se pudo deserializar, usar una respuesta vacía
                if (gsonResponse == null && !"{}".isNullOrEmpty()) {
                    gsonResponse = try {
                        Gson().fromJson<FirstTeamAlertResponse>("{}", FirstTeamAlertTokenB().type)
                    } catch (e: Exception) {
                        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                        null
                    }
                }

                // Establecer metadata HTTP
                if (gsonResponse is BaseResponse) {
                    val baseResponse = gsonResponse
                    // -1 marks that no HTTP exchange happened. For example, a network exception
                    // gives httpCode -1 and a null httpMessage.
                    baseResponse.httpCode = response?.code() ?: -1
                    baseResponse.httpMessage = response?.message()
                }
            }

            // Si aún no hay respuesta, leer el errorBody como BaseResponse
            if (gsonResponse == null) {
                // Reached only when both FirstTeamAlertResponse parses above failed, so the looser
                // BaseResponse shape is tried.
                val errorBody = response?.errorBody()?.string() ?: "{}"
                val baseResponse: BaseResponse? = if (!errorBody.isNullOrEmpty()) {
                    try {
                        Gson().fromJson<BaseResponse>(errorBody, FirstTeamAlertBaseToken().type)
                    } catch (e: Exception) {
                        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                        null
                    }
                } else {
                    null
                }
                Log.d("BaseResponse", "ErrorBody: $baseResponse, Type: BaseResponse")
                baseResponse?.let {
                    // Establecer metadata HTTP para la respuesta
                    it.httpCode = response?.code() ?: -1
                    it.httpMessage = response?.message()

                    // Procesar reacciones HTTP automáticamente
                    val reactionByCode = it.httpCodeReactions.firstOrNull { reaction ->
                        reaction.code == it.httpCode
                    } ?: it.httpCodeReactions.firstOrNull { reaction ->
                        reaction.anyCodeOtherThan != null && reaction.anyCodeOtherThan != it.httpCode
                    }

                    // The message match ignores case.
                    val reactionByMessage = it.messageReactions.firstOrNull { reaction ->
                        reaction.message.equals(it.message, ignoreCase = true)
                    }

                    // Ejecutar reacción correspondiente
                    when {
                        // At most one reaction runs, and a code reaction takes precedence over a
                        // message reaction.
                        reactionByCode != null -> reactionByCode.react(it.httpCode)
                        reactionByMessage != null -> reactionByMessage.react(it.message)
                    }

                    // Un error no crítico termina aquí, sin respuesta
                    if (!it.isCriticalError) {
                        nonCriticalError = true
                    }
                }
            }

            if (!nonCriticalError) {
                // This baseResponse is never assigned to gsonResponse, so a critical error falls
                // through to the log branch and leaves result null.
                val baseResponse = gsonResponse as? BaseResponse
                if (baseResponse != null) {
                    // Procesar reacciones HTTP automáticamente
                    val reactionByCode = baseResponse.httpCodeReactions.firstOrNull { reaction ->
                        reaction.code == baseResponse.httpCode
                    } ?: baseResponse.httpCodeReactions.firstOrNull { reaction ->
                        reaction.anyCodeOtherThan != null && reaction.anyCodeOtherThan != baseResponse.httpCode
                    }

                    val reactionByMessage = baseResponse.messageReactions.firstOrNull { reaction ->
                        reaction.message.equals(baseResponse.message, ignoreCase = true)
                    }

                    // Ejecutar reacción correspondiente
                    when {
                        reactionByCode != null -> reactionByCode.react(baseResponse.httpCode)
                        reactionByMessage != null -> reactionByMessage.react(baseResponse.message)
                    }

                    // The ok reaction runs after any error reaction and only when onOkReaction
                    // returns a function.
                    baseResponse.onOkReaction()?.invoke()
                } else {
                    Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                }
                // This is the last step, so an exception thrown by any reaction skips it and
                // result stays null.
                result = gsonResponse
            }
        } catch (e: Exception) {
            elog(e, "BaseResponse")
        }

    } catch (e: Exception) {
        elog(e, _owner?.javaClass?.simpleName ?: "Unknown")
    }

    // Delivery happens only after all parsing and reactions have finished.
    _owner.main {
        NotifyFirstTeamAlerts(result as FirstTeamAlertResponse?, onReady)
    }
}
