/*
 * Runs a Retrofit call for the club company list synchronously inside the coroutine scope and
 * turns whatever comes back into a ClubinCompanyListResponse or null. A successful body is used as
 * is; otherwise the error body is parsed, and as a last step a plain BaseResponse. The chosen
 * response gets the HTTP code and message, runs its matching reactions through runReactions, then
 * its ok reaction. Failures are logged and caught, so control still ends in notifyClubCompanyList.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.model.Company
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Response

fun CoroutineScope.loadClubCompanyList(
    call: Call<ClubinCompanyListResponse>,
    onReady: (isOk: Boolean, message: String, companies: List<Company>) -> Unit
) {
    val scopeTag = javaClass.simpleName ?: "Unknown"
    var result: ClubinCompanyListResponse? = null

    try {
        // Blocking Retrofit execute; network or IO failures are logged and leave response null,
        // which later yields code -1.
        val response: Response<ClubinCompanyListResponse>? = try {
            call.execute()
        } catch (ex: Exception) {
            ex.elog(scopeTag)
            null
        }

        try {
            run handling@{
                var responseBody = response?.body()

                if (response != null && responseBody != null) {
                    // Attaches the status to the parsed body so runReactions can match httpCode
                    // reactions.
                    responseBody.httpCode = response.code()
                    responseBody.httpMessage = response.message()
                }

                if (responseBody == null) {
                    // Falls back to the error body, then to an empty response
                    responseBody = (response?.errorBody()?.string() ?: "{}")
                        .parseJson(CompanyListTypeToken())
                        ?: "{}".parseJson(CompanyListTypeToken2())
                    if (responseBody != null) {
                        responseBody.httpCode = response?.code() ?: -1
                        responseBody.httpMessage = response?.message()
                    }
                }

                // Reached only when both parses above failed; a non-critical BaseResponse exits
                // the block early, leaving result null.
                if (responseBody == null) {
                    val errorResponse = (response?.errorBody()?.string() ?: "{}")
                        .parseJson(BaseResponseTypeToken())
                    Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
                    if (errorResponse != null) {
                        errorResponse.httpCode = response?.code() ?: -1
                        errorResponse.httpMessage = response?.message()
                        errorResponse.runReactions()
                        if (!errorResponse.isCriticalError) return@handling
                    }
                }

                // A critical or missing error response falls through here with responseBody null
                // and is only logged.
                if (responseBody != null) {
                    responseBody.runReactions()
                    responseBody.onOkReaction()?.invoke()
                } else {
                    Log.e(
                        "BaseResponse",
                        "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]"
                    )
                }
                result = responseBody
            }
        } catch (ex: Exception) {
            ex.elog("BaseResponse")
        }
    } catch (ex: Exception) {
        ex.elog(scopeTag)
    }

    // Runs on every path, so onReady is called even when result stayed null.
    main { notifyClubCompanyList(result, onReady) }
}

// Runs the reaction for the HTTP code if there is one, otherwise the one for the message
private fun BaseResponse.runReactions() {
    val httpReaction = httpCodeReactions.firstOrNull { it.code == httpCode }
        ?: httpCodeReactions.firstOrNull {
            it.anyCodeOtherThan != null && it.anyCodeOtherThan != httpCode
        }
    val messageReaction = messageReactions.firstOrNull {
        it.message.equals(message, ignoreCase = true)
    }
    if (httpReaction != null) {
        httpReaction.react(httpCode)
    } else {
        messageReaction?.react(message)
    }
}

/**
 * Empty strings and Gson failures both give null, which the loader treats as a failed parse.
 */
private fun <T> String.parseJson(typeToken: TypeToken<T>): T? =
    if (!TextUtils.isEmpty(this)) {
        try {
            Gson().fromJson<T>(this, typeToken.type)
        } catch (ex: Exception) {
            Log.e("ObjectExtensions", "Error: ${ex.localizedMessage}", ex)
            null
        }
    } else {
        null
    }
