package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import com.alletia.tools.getSafeIsOk
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ClubinDatamanager {
    companion object {
        private val service: FutbolService = Retrofit.Builder()
            .baseUrl("https://api.sportsclub.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(FutbolService::class.java)

        // Sends the affiliate hash, reads the response body or error body, and reports the result.
        suspend fun assignAffiliate(
            strHash: String,
            callback: (ok: Boolean, message: String) -> Unit
        ) {
            var oResponse: ClubinResponse? = null
            try {
                val request = AssignAffiliateRequest(strHash)

                service.assignAffiliate(request).let { response ->
                    try {
                        // Only a successful body is kept here; httpCode and httpMessage are copied
                        // onto it so the reactions below can match on them.
                        oResponse = response?.body()?.apply {
                            if (this is BaseResponse) {
                                httpCode = response.code()
                                httpMessage = response.message()
                            }
                        }

                        if (oResponse == null) {
                            val errorBody = response?.errorBody()?.string() ?: "{}"
                            // The "{}" fallback is never empty, so this branch only skips parsing
                            // when errorBody() returned an empty string.
                            oResponse = if (!TextUtils.isEmpty(errorBody)) {
                                try {
                                    Gson().fromJson<ClubinResponse>(
                                        errorBody,
                                        object : TypeToken<ClubinResponse>() {}.type
                                    )
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            } else {
                                null
                            }
                            // Reached when the error body is empty or fails to parse; parsing "{}"
                            // still yields a default ClubinResponse, so the code after this
                            // normally sees a non-null value.
                            if (oResponse == null) {
                                oResponse = try {
                                    Gson().fromJson<ClubinResponse>(
                                        "{}",
                                        object : TypeToken<ClubinResponse>() {}.type
                                    )
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            }
                            (oResponse as? BaseResponse)?.apply {
                                httpCode = response?.code() ?: -1
                                httpMessage = response?.message()
                            }
                        }

                        // Only reached if both parses above failed. The error body was already
                        // read at line 42, so a second string() call can throw; the outer catch
                        // then sets oResponse to null.
                        if (oResponse == null) {
                            val errorBody = response?.errorBody()?.string() ?: "{}"
                            val errorResponse: BaseResponse? = if (!TextUtils.isEmpty(errorBody)) {
                                try {
                                    Gson().fromJson<BaseResponse>(
                                        errorBody,
                                        object : TypeToken<BaseResponse>() {}.type
                                    )
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            } else {
                                null
                            }
                            Log.d(
                                BaseResponse::class.java.simpleName,
                                "ErrorBody: ${errorResponse}, Type: ${BaseResponse::class.java.simpleName}"
                            )
                            errorResponse?.apply {
                                httpCode = response?.code() ?: -1
                                httpMessage = response?.message()

                                // Acción indicada
                                val reaction = httpCodeReactions.firstOrNull {
                                    it.code == httpCode
                                } ?: httpCodeReactions.firstOrNull {
                                    (it.anyCodeOtherThan != null && it.anyCodeOtherThan != httpCode)
                                }
                                val msgReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
                                when {
                                    reaction != null -> reaction.react(httpCode)
                                    msgReaction != null -> msgReaction.react(message)
                                }

                                // Only a critical error goes on to log the http code and message
                                if (!isCriticalError) {
                                    return@let
                                }
                            }
                        }

                        // Acción indicada
                        if (oResponse != null) {
                            (oResponse as BaseResponse).apply {
                                // buscamos httpCode y message
                                val reaction = httpCodeReactions.firstOrNull {
                                    it.code == httpCode
                                } ?: httpCodeReactions.firstOrNull {
                                    (it.anyCodeOtherThan != null && it.anyCodeOtherThan != httpCode)
                                }
                                val msgReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
                                when {
                                    reaction != null -> reaction.react(httpCode)
                                    msgReaction != null -> msgReaction.react(message)
                                }

                                // Runs after whichever reaction fired, whether the response came
                                // from the body or from the error body.
                                onOkReaction()?.invoke()
                            }
                        } else {
                            Log.e(
                                BaseResponse::class.java.simpleName,
                                "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]"
                            )
                        }
                    } catch (e: Exception) {
                        e.elog(BaseResponse::class.java.simpleName)
                        // Any failure while handling the response discards the partial result, so
                        // the callback reports a null response.
                        oResponse = null
                    }
                }
            } catch (e: Exception) {
                e.elog(toLog = this)
            }
            // Always called exactly once, including after a network failure caught above;
            // getSafeIsOk and getSafeMessage are called on a value that may be null.
            callback(oResponse.getSafeIsOk(), oResponse.getSafeMessage())
        }
    }
}
