package com.alletia.clubin.datamanager

import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.model.Alert
import com.alletia.clubin.model.SeasonTicket
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ClubinDatamanager {

    companion object {

        /**
         * Retrofit requires the base URL to end with "/" so that relative endpoint paths in
         * FutbolService resolve under /api/.
         */
        private val service = Retrofit.Builder().apply {
            baseUrl("https://basquetgirona.clubin.pro/api/")
            addConverterFactory(GsonConverterFactory.create())
            client(httpClient)
        }.build().create(FutbolService::class.java)

        // Parses the string with Gson, logging and returning null when it can't be parsed.
        private fun <T> String.toObjectOrNull(typeToken: TypeToken<T>): T? = try {
            // A new Gson is built on each call. Any parse failure, including malformed JSON or a
            // type mismatch, becomes null rather than an exception.
            Gson().fromJson<T>(this, typeToken.type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }

        // Runs the reaction registered for the http code or, when there is none, the one for the message.
        private fun BaseResponse.reaction(httpCode: Int) {
            // An exact code match wins. Otherwise the first reaction whose anyCodeOtherThan is set
            // and differs from httpCode applies.
            val httpCodeReaction = httpCodeReactions.firstOrNull { it.code == httpCode }
                ?: httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && it.anyCodeOtherThan != httpCode }
            // Message reactions run only when no http code reaction matched. The message
            // comparison ignores case.
            val messageReaction = messageReactions.firstOrNull { it.message.equals(message, ignoreCase = true) }
            if (httpCodeReaction != null) {
                httpCodeReaction.react(httpCode)
            } else if (messageReaction != null) {
                messageReaction.react(message)
            }
        }

        /*
        FIRST TEAM
         */

        // Loads the season tickets off the main thread and hands the result to onReady on the main thread.
        fun getFirstTeamSeasonTickets(onReady: (Boolean, String, List<SeasonTicket>?) -> Unit) {
            val call = service.firstTeamSeasonTickets()
            // call.execute() blocks, so on the main thread the work moves to the IO dispatcher. On
            // any other thread it runs on the caller's thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                CoroutineScope(Dispatchers.IO).launch {
                    loadFirstTeamSeasonTickets(call, onReady)
                }
            } else {
                loadFirstTeamSeasonTickets(call, onReady)
            }
        }

        private fun loadFirstTeamSeasonTickets(
            call: Call<ClubinResponse<List<SeasonTicket>>>,
            onReady: (Boolean, String, List<SeasonTicket>?) -> Unit
        ) {
            // This is the fallback body for when the server sent no error body. Gson parses "{}"
            // into a response whose fields are all unset, so baseResponse is normally non-null
            // after the fallbacks, and its result is not "OK".
            val errorMessage = "{}"
            var baseResponse: ClubinResponse<List<SeasonTicket>>? = null
            var responseBodyException: Exception? = null
            try {
                // Transport failures thrown here skip all parsing and go to the outer catch.
                // onReady is still called, with false.
                val response = call.execute()
                try {
                    baseResponse = response.body()
                    // A successful response with an empty body is treated like an error response,
                    // so the error body is parsed next.
                    if (response != null && baseResponse != null) {
                        if (baseResponse is BaseResponse) {
                            (baseResponse as? BaseResponse)?.apply {
                                httpCode = response.code()
                                httpMessage = response.message()
                            }
                        }
                    } else {
                        baseResponse = null
                    }

                    if (baseResponse == null) {
                        // The error body is parsed into the same response type first, so server
                        // errors that follow the normal envelope still carry their result and
                        // reactions.
                        val responseErrorBody = response?.errorBody()?.string() ?: errorMessage
                        baseResponse = if (!TextUtils.isEmpty(responseErrorBody)) {
                            responseErrorBody.toObjectOrNull(
                                object : TypeToken<ClubinResponse<List<SeasonTicket>>>() {}
                            )
                        } else {
                            null
                        }

                        if (baseResponse == null) {
                            baseResponse = if (!TextUtils.isEmpty(errorMessage)) {
                                errorMessage.toObjectOrNull(
                                    object : TypeToken<ClubinResponse<List<SeasonTicket>>>() {}
                                )
                            } else {
                                null
                            }
                        }

                        if (baseResponse is BaseResponse) {
                            (baseResponse as? BaseResponse)?.apply {
                                // -1 marks a missing response. A real HTTP status is never
                                // negative.
                                httpCode = response?.code() ?: -1
                                httpMessage = response?.message()
                            }
                        }
                    }

                    var errorResponse: BaseResponse? = null
                    // This is reached only when both the error body and the "{}" fallback failed
                    // to parse. The body is then read as a plain BaseResponse so that its reaction
                    // can still run.
                    if (baseResponse == null) {
                        val errorBody = response?.errorBody()?.string() ?: errorMessage
                        errorResponse = if (!TextUtils.isEmpty(errorBody)) {
                            errorBody.toObjectOrNull(object : TypeToken<BaseResponse>() {})
                        } else {
                            null
                        }
                        Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
                        if (errorResponse != null) {
                            errorResponse.apply {
                                httpCode = response?.code() ?: -1
                                httpMessage = response?.message()
                            }
                            errorResponse.reaction(errorResponse.httpCode)
                        }
                    }

                    if (baseResponse is BaseResponse) {
                        (baseResponse as? BaseResponse)?.also { response ->
                            response.reaction(response.httpCode)
                            response.onOkReaction()?.invoke()
                        }
                    } else if (errorResponse == null || errorResponse.isCriticalError) {
                        // A non-critical error body has already been handled by its reaction
                        Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                    }
                } catch (e: Exception) {
                    // Any failure while reading or reacting discards the parsed response, so
                    // onReady reports failure instead of partial data.
                    baseResponse = null
                    e.elog("BaseResponse")
                }
            } catch (e: Exception) {
                responseBodyException = e
            }

            if (responseBodyException != null) {
                responseBodyException.elog(call.javaClass.simpleName ?: "Unknown")
            }

            // onReady is always invoked exactly once and always on the main thread. The message
            // argument is always empty.
            CoroutineScope(Dispatchers.Main).launch {
                // Only a result equal to "OK" counts as success, and the comparison is
                // case-sensitive. Every other outcome, including null, passes null content.
                if (baseResponse?.result == "OK") {
                    onReady(true, "", baseResponse?.content)
                } else {
                    onReady(false, "", null)
                }
            }
        }

        // Loads the alerts off the main thread and hands the result to onReady on the main thread.
        fun getFirstTeamAlerts(onReady: (Boolean, String, List<Alert>?) -> Unit) {
            val call = service.firstTeamAlerts()
            // This follows the same threading rule as getFirstTeamSeasonTickets: blocking work is
            // moved off the main thread only when called from it.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                CoroutineScope(Dispatchers.IO).launch {
                    loadFirstTeamAlerts(call, onReady)
                }
            } else {
                loadFirstTeamAlerts(call, onReady)
            }
        }

        private fun loadFirstTeamAlerts(
            call: Call<ClubinResponse<List<Alert>>>,
            onReady: (Boolean, String, List<Alert>?) -> Unit
        ) {
            // As with season tickets, "{}" yields an empty response with no "OK" result when the
            // error body is missing or unparseable.
            val errorMessage = "{}"
            var baseResponse: ClubinResponse<List<Alert>>? = null
            var responseBodyException: Exception? = null
            try {
                val response = call.execute()
                try {
                    baseResponse = response.body()
                    // An empty successful body falls through to the error-body parsing below.
                    if (response != null && baseResponse != null) {
                        if (baseResponse is BaseResponse) {
                            (baseResponse as? BaseResponse)?.apply {
                                httpCode = response.code()
                                httpMessage = response.message()
                            }
                        }
                    } else {
                        baseResponse = null
                    }

                    if (baseResponse == null) {
                        val responseErrorBody = response?.errorBody()?.string() ?: errorMessage
                        baseResponse = if (!TextUtils.isEmpty(responseErrorBody)) {
                            responseErrorBody.toObjectOrNull(
                                object : TypeToken<ClubinResponse<List<Alert>>>() {}
                            )
                        } else {
                            null
                        }

                        if (baseResponse == null) {
                            baseResponse = if (!TextUtils.isEmpty(errorMessage)) {
                                errorMessage.toObjectOrNull(
                                    object : TypeToken<ClubinResponse<List<Alert>>>() {}
                                )
                            } else {
                                null
                            }
                        }

                        if (baseResponse is BaseResponse) {
                            (baseResponse as? BaseResponse)?.apply {
                                // -1 stands for "no response".
                                httpCode = response?.code() ?: -1
                                httpMessage = response?.message()
                            }
                        }
                    }

                    var errorResponse: BaseResponse? = null
                    // This is a last-chance parse as a bare BaseResponse, used only when the typed
                    // parses all returned null.
                    if (baseResponse == null) {
                        val errorBody = response?.errorBody()?.string() ?: errorMessage
                        errorResponse = if (!TextUtils.isEmpty(errorBody)) {
                            errorBody.toObjectOrNull(object : TypeToken<BaseResponse>() {})
                        } else {
                            null
                        }
                        Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
                        if (errorResponse != null) {
                            errorResponse.apply {
                                httpCode = response?.code() ?: -1
                                httpMessage = response?.message()
                            }
                            errorResponse.reaction(errorResponse.httpCode)
                        }
                    }

                    if (baseResponse is BaseResponse) {
                        (baseResponse as? BaseResponse)?.also { response ->
                            response.reaction(response.httpCode)
                            response.onOkReaction()?.invoke()
                        }
                    } else if (errorResponse == null || errorResponse.isCriticalError) {
                        // A non-critical error body has already been handled by its reaction
                        Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                    }
                } catch (e: Exception) {
                    // Clearing the response here makes the callback report failure after any
                    // exception during parsing or reactions.
                    baseResponse = null
                    e.elog("BaseResponse")
                }
            } catch (e: Exception) {
                responseBodyException = e
            }

            if (responseBodyException != null) {
                responseBodyException.elog(call.javaClass.simpleName ?: "Unknown")
            }

            // The result is delivered on the main thread regardless of which thread did the
            // loading.
            CoroutineScope(Dispatchers.Main).launch {
                if (baseResponse?.result == "OK") {
                    onReady(true, "", baseResponse?.content)
                } else {
                    onReady(false, "", null)
                }
            }
        }
    }
}
