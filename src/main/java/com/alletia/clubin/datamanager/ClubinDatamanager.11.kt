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
        /**
         * One Retrofit service is built lazily with the companion object and shared by every call.
         */
        private val service: FutbolService = Retrofit.Builder()
            .baseUrl("https://sports-club.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(FutbolService::class.java)

        /**
         * Suspends for the network call and reports the outcome through the callback rather than a
         * return value.
         */
        suspend fun kidsZoneMatchCancel(
            matchId: Int, affiliateId: Int, callback: (Boolean, String?) -> Unit
        ) {
            val kidsZoneMatchCancelResponse: KidsZoneMatchCancelResponse?
            kidsZoneMatchCancelResponse = try {
                val result = service.kidsZoneCancel(
                    KidsZoneMatchCancelRequest(matchId, affiliateId)
                )
                // Any exception while reading or reacting to the response is logged here, and the
                // response becomes null instead of escaping to the caller.
                try {
                    // Successful body, otherwise the error body read as the expected type
                    var response: KidsZoneMatchCancelResponse? = result.body()
                    (response as? BaseResponse)?.let {
                        it.httpCode = result.code()
                        it.httpMessage = result.message()
                    }
                    if (response == null) {
                        // An error body can be read only once, so this read consumes it, and a
                        // later read in this call may not see the same text. A missing error body
                        // falls back to an empty JSON object.
                        val errorJson = result.errorBody()?.string() ?: "{}"
                        response = if (!TextUtils.isEmpty(errorJson)) {
                            try {
                                Gson().fromJson<KidsZoneMatchCancelResponse>(
                                    errorJson, object : TypeToken<KidsZoneMatchCancelResponse>() {}.type
                                )
                            } catch (e: Exception) {
                                Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                null
                            }
                        } else {
                            null
                        }
                        // If the error body could not be parsed, parsing "{}" still gives a
                        // response object, so the caller gets default fields rather than null.
                        if (response == null) {
                            response = if (!TextUtils.isEmpty("{}")) {
                                try {
                                    Gson().fromJson<KidsZoneMatchCancelResponse>(
                                        "{}", object : TypeToken<KidsZoneMatchCancelResponse>() {}.type
                                    )
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            } else {
                                null
                            }
                        }
                        (response as? BaseResponse)?.let {
                            it.httpCode = result.code()
                            it.httpMessage = result.message()
                        }
                    }

                    // Set when a non-critical error body has already been handled by its reactions
                    var handledError = false
                    // This runs only when neither the body nor the "{}" fallback produced a
                    // response. It reads the error body again, this time as a plain BaseResponse.
                    if (response == null) {
                        val errorJson = result.errorBody()?.string() ?: "{}"
                        val errorResponse: BaseResponse? = if (!TextUtils.isEmpty(errorJson)) {
                            try {
                                Gson().fromJson<BaseResponse>(
                                    errorJson, object : TypeToken<BaseResponse>() {}.type
                                )
                            } catch (e: Exception) {
                                Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                null
                            }
                        } else {
                            null
                        }
                        Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
                        if (errorResponse != null) {
                            errorResponse.httpCode = result.code()
                            errorResponse.httpMessage = result.message()
                            // An exact code match wins. Otherwise the first reaction whose
                            // anyCodeOtherThan differs from the actual code is used, so list order
                            // decides among catch-all reactions.
                            val httpCodeReaction = errorResponse.httpCodeReactions.firstOrNull {
                                it.code == errorResponse.httpCode
                            } ?: errorResponse.httpCodeReactions.firstOrNull {
                                it.anyCodeOtherThan != null && errorResponse.httpCode != it.anyCodeOtherThan
                            }
                            val messageReaction = errorResponse.messageReactions.firstOrNull {
                                it.message.equals(errorResponse.message, ignoreCase = true)
                            }
                            // Only one reaction fires: a code reaction takes precedence over a
                            // message reaction. Message matching ignores case.
                            if (httpCodeReaction != null) {
                                httpCodeReaction.react(errorResponse.httpCode)
                            } else {
                                messageReaction?.react(errorResponse.message)
                            }
                            // A non-critical error counts as handled, which suppresses the generic
                            // error log below.
                            handledError = !errorResponse.isCriticalError
                        }
                    }

                    // The same reaction rules apply to the final response, including one built
                    // from the error body. The ok reaction runs after the code or message
                    // reaction.
                    val baseResponse = response as? BaseResponse
                    if (baseResponse != null) {
                        val httpCodeReaction = baseResponse.httpCodeReactions.firstOrNull {
                            it.code == baseResponse.httpCode
                        } ?: baseResponse.httpCodeReactions.firstOrNull {
                            it.anyCodeOtherThan != null && baseResponse.httpCode != it.anyCodeOtherThan
                        }
                        val messageReaction = baseResponse.messageReactions.firstOrNull {
                            it.message.equals(baseResponse.message, ignoreCase = true)
                        }
                        if (httpCodeReaction != null) {
                            httpCodeReaction.react(baseResponse.httpCode)
                        } else {
                            messageReaction?.react(baseResponse.message)
                        }
                        baseResponse.onOkReaction()?.invoke()
                    } else if (!handledError) {
                        Log.e(
                            BaseResponse::class.java.simpleName,
                            "HttpCode[${result.code()}] HttpMessage[${result.message()}]"
                        )
                    }
                    response
                } catch (e: Exception) {
                    elog(e, BaseResponse::class.java.simpleName)
                    null
                }
            } catch (e: Exception) {
                // This catches failures of the request itself, such as network or conversion
                // errors. The callback still runs, with a null response.
                elog(e, this::class.java.simpleName)
                null
            }

            // The null-safe getters turn a missing response into the values the callback receives.
            // The callback is always invoked exactly once, whether the request succeeds or fails.
            val ok = kidsZoneMatchCancelResponse.getSafeIsOk()
            val message = kidsZoneMatchCancelResponse.getSafeMessage()
            callback.invoke(ok, message)
        }
    }
}
