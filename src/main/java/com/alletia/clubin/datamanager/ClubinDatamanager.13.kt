package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.Job
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ClubinDatamanager {

    companion object {
        private val service: FutbolService = Retrofit.Builder()
            .baseUrl("https://club.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(FutbolService::class.java)

        // Parses the JSON into T, giving null for empty input or unparsable JSON.
        private inline fun <reified T> parseOrNull(json: String?): T? {
            // Empty or null input returns null without calling Gson.
            if (TextUtils.isEmpty(json)) return null
            return try {
                Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
            } catch (e: Exception) {
                Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                null
            }
        }

        /**
         * @param [affiliateId] [Int]
         * @param callback [((code: String?, url: String?, isOk: Boolean, errorMessage: String?) -> Unit)]
         */
        suspend fun matchesTicket(affiliateId: Int, callback: ((code: String?, url: String?, isOk: Boolean, errorMessage: String?) -> Unit)) {
            // Runs the reaction matching the HTTP code, otherwise the one matching the message.
            fun BaseResponse.reactTo() {
                val codeReaction = httpCodeReactions.firstOrNull { it.code == httpCode }
                    ?: httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && it.anyCodeOtherThan != httpCode }
                val messageReaction = messageReactions.firstOrNull { it.message.equals(message, ignoreCase = true) }
                // An HTTP code reaction takes precedence, so a message reaction runs only when no
                // code reaction matched.
                if (codeReaction != null) {
                    codeReaction.react(httpCode)
                } else {
                    messageReaction?.react(message)
                }
            }

            var data: MatchesTicketResponse? = null
            try {
                val response = service.matchesTicket(
                    MatchesTicketRequest(
                        affiliateId
                    )
                )
                // Parsing failures are caught here, separately from network failures, and both
                // leave data null.
                data = try {
                    run {
                        var body: MatchesTicketResponse? = response?.body()
                        // The HTTP status and message are copied onto the parsed body so that
                        // reactTo can match on them.
                        if (response != null && body != null) {
                            (body as? BaseResponse)?.let {
                                it.httpCode = response.code()
                                it.httpMessage = response.message()
                            }
                        } else {
                            body = null
                        }
                        if (body == null) {
                            // A missing or unreadable error body falls back to parsing "{}", so
                            // the caller still gets a response object carrying the HTTP code.
                            body = parseOrNull<MatchesTicketResponse>(response?.errorBody()?.string() ?: "{}")
                                ?: parseOrNull<MatchesTicketResponse>("{}")
                            (body as? BaseResponse)?.let {
                                // When there is no response at all, -1 stands in as the HTTP code.
                                it.httpCode = response?.code() ?: -1
                                it.httpMessage = response?.message()
                            }
                        }
                        // This branch is reached only when neither parse produced a
                        // MatchesTicketResponse.
                        if (body == null) {
                            val error = parseOrNull<BaseResponse>(response?.errorBody()?.string() ?: "{}")
                            Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
                            if (error != null) {
                                error.httpCode = response?.code() ?: -1
                                error.httpMessage = response?.message()
                                error.reactTo()
                                // A non-critical error makes data null rather than passing on a
                                // partial result.
                                if (!error.isCriticalError) return@run null
                            }
                        }
                        val base = body as? BaseResponse
                        if (base != null) {
                            base.reactTo()
                            // The ok reaction runs after the code and message reactions, and only
                            // for a body that is a BaseResponse.
                            base.onOkReaction()?.invoke()
                        } else {
                            Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                        }
                        body
                    }
                } catch (e: Exception) {
                    e.elog("BaseResponse")
                    null
                }
            } catch (e: Exception) {
                e.elog(javaClass.simpleName ?: "Unknown")
            }
            // The callback runs exactly once, even after an exception. In that case data is null,
            // and every field is derived from null.
            callback(
                data?.code,
                data?.url,
                data.safeIsOk,
                data.safeMessage
            )
        }

        @Suppress("SenselessComparison")
        fun callsAnswer(playerId: Int, callId: Int, accepted: Boolean, onComplete: () -> Unit): Job = background {
            try {
                service.callsAnswer(
                    CallsAnswerRequest(
                        playerId,
                        callId,
                        accepted
                    )
                )
            } catch (e: Exception) {
                e.elog("ClubinDatamanager")
            }
            // onComplete runs whether the request succeeded or threw.
            onComplete()
        }
    }
}
