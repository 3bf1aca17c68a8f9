package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.model.Affiliate
import com.alletia.clubin.model.AffiliateSeasonTicket
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

class ClubinDatamanager {
    companion object {

        // -----------------------------------------------------------------------------------------
        //  Clubin - Futbol
        // -----------------------------------------------------------------------------------------
        private val service: FutbolService = Retrofit.Builder()
            .baseUrl("https://sports-club.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(FutbolService::class.java)

        suspend fun affiliates(callback: (Boolean, String, List<Affiliate>, List<AffiliateSeasonTicket>) -> Unit) {
            // Parses JSON into the given type; null on empty input or on a parse error
            fun <T> fromJson(json: String, type: Type): T? {
                if (TextUtils.isEmpty(json)) return null
                return try {
                    Gson().fromJson<T>(json, type)
                } catch (e: Exception) {
                    Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
                    null
                }
            }

            // Runs the reaction matching the HTTP code, otherwise the one matching the message
            fun BaseResponse.react() {
                val codeReactions = httpCodeReactions
                // When no reaction matches the exact code, the first reaction whose
                // anyCodeOtherThan is set and differs from httpCode is taken instead.
                val codeReaction = codeReactions.firstOrNull { it.code == httpCode }
                    ?: codeReactions.firstOrNull { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan }
                // The message match ignores case.
                val messageReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
                // A matching code reaction always wins; the message reaction runs only when no
                // code reaction was found.
                if (codeReaction != null) {
                    codeReaction.react(httpCode)
                } else {
                    messageReaction?.react(message)
                }
            }

            var response: AffiliatesResponse? = null
            try {
                val res = service.affiliates()
                response = try {
                    run {
                        var resp: AffiliatesResponse? = res.body()?.apply { httpCode = res.code(); httpMessage = res.message() }
                        if (resp == null) {
                            // Falls back to the error body, then to an empty object
                            val errorJson = res?.errorBody()?.string() ?: "{}"
                            // A body that cannot be parsed as AffiliatesResponse yields null, and
                            // the fallback parse of "{}" still gives a response, so the caller
                            // gets an object carrying the HTTP code.
                            resp = fromJson<AffiliatesResponse>(errorJson, object : TypeToken<AffiliatesResponse>() {}.type)
                                ?: fromJson<AffiliatesResponse>("{}", object : TypeToken<AffiliatesResponse>() {}.type)
                            // The code is -1 only when no response code is available.
                            resp?.apply { httpCode = res?.code() ?: -1; httpMessage = res?.message() }
                        }
                        if (resp == null) {
                            // The error body has already been read above, so this read can find it
                            // empty and fall back to "{}".
                            val errorJson = res?.errorBody()?.string() ?: "{}"
                            val error = fromJson<BaseResponse>(errorJson, object : TypeToken<BaseResponse>() {}.type)
                            Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
                            if (error != null) {
                                error.httpCode = res?.code() ?: -1
                                error.httpMessage = res?.message()
                                error.react()
                                // A non-critical error ends here without further logging
                                if (!error.isCriticalError) return@run null
                            }
                        }

                        if (resp != null) {
                            resp.react()
                            // The ok reaction runs after the code and message reactions, and only
                            // when a response object exists.
                            resp.onOkReaction()?.invoke()
                        } else {
                            Log.e("BaseResponse", "HttpCode[${res?.code()}] HttpMessage[${res?.message()}]")
                        }
                        resp
                    }
                } catch (e: Exception) {
                    e.elog("BaseResponse")
                    null
                }
            } catch (e: Exception) {
                // A failure in the call itself leaves response null; the callback below still
                // runs.
                e.elog(this::class.java.simpleName ?: "Unknown")
            }

            val is_ok = response.safeIsOk
            val message = response.safeMessage
            val arrayAffiliates = response?.arrayAffiliates ?: emptyList<Affiliate>()
            val arraySeasonTickets = response?.arraySeasonTickets ?: emptyList<AffiliateSeasonTicket>()
            // The callback always runs once, with empty lists when there is no response.
            callback(is_ok, message, arrayAffiliates, arraySeasonTickets)
        }

    }
}
