/*
 * Runs the unlink-player request synchronously, so execute() blocks the calling thread, and turns
 * the reply into a ClubinResponse. The result comes from the success body, otherwise the parsed
 * error body, otherwise an empty JSON object. Any BaseResponse gets the HTTP code and message
 * copied onto it. It then runs at most one HTTP-code or message reaction, followed by the ok
 * reaction. Exceptions produce null, and onReady receives isOk and message through main(scope).
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

fun unlinkPlayerBody(
    scope: CoroutineScope?,
    playerId: Int,
    onReady: (isOk: Boolean, errorMessage: String) -> Unit
) {
    val callbackResponse: ClubinResponse? =
        try {
            val request = UnlinkPlayerRequest(playerId)
            // Building and executing the call sit inside the outer try, so a network or I/O
            // failure becomes a null result.
            val response: Response<ClubinResponse>? = ClubinDatamanager.service.unlinkPlayer(request).execute()
            try {
                run body@{
                    // A non-null body means a successful reply; on a BaseResponse the HTTP code is
                    // stored, or -1 when response is null.
                    var r = response?.body()?.also { parsed ->
                        if (parsed is BaseResponse) {
                            parsed.httpCode = response?.code() ?: -1
                            parsed.httpMessage = response?.message()
                        }
                    }
                    if (r == null) {
                        // With no body, the error body text is parsed instead, and "{}" is used
                        // when there is no error body.
                        val errBody = response?.errorBody()?.string() ?: "{}"
                        r = errBody.fromJSON(ClubinResponseToken1()).also { parsed ->
                            if (parsed is BaseResponse) {
                                parsed.httpCode = response?.code() ?: -1
                                parsed.httpMessage = response?.message()
                            }
                        }
                        if (r == null) {
                            // Parsing "{}" is the last attempt to obtain a ClubinResponse object.
                            val errBody1 = "{}"
                            r = errBody1.fromJSON(ClubinResponseToken2()).also { parsed ->
                                if (parsed is BaseResponse) {
                                    parsed.httpCode = response?.code() ?: -1
                                    parsed.httpMessage = response?.message()
                                }
                            }
                        }
                    }
                    if (r == null) {
                        // Fall back to a plain BaseResponse so its reactions still run
                        val responseBody = response?.errorBody()?.string() ?: "{}"
                        val errorResponse = responseBody.fromJSON(BaseResponseToken()).also {
                            Log.d("BaseResponse", "ErrorBody: $it, Type: BaseResponse")
                        }
                        errorResponse?.let { baseResponse ->
                            baseResponse.httpCode = response?.code() ?: -1
                            baseResponse.httpMessage = response?.message()
                            val httpCodeReactions = baseResponse.httpCodeReactions
                            // An exact code match wins; otherwise the first reaction whose
                            // anyCodeOtherThan is set and differs is used. For example, httpCode
                            // 401 with reactions [code 500] and [anyCodeOtherThan 200] selects the
                            // second.
                            val codeReaction = httpCodeReactions.find { it.code == baseResponse.httpCode }
                                ?: httpCodeReactions.find {
                                    it.anyCodeOtherThan != null && it.anyCodeOtherThan != baseResponse.httpCode
                                }
                            val reaction = baseResponse.messageReactions.find {
                                it.message.equals(baseResponse.message, ignoreCase = true)
                            }
                            when {
                                // Only one reaction runs, and a code reaction takes precedence
                                // over a message reaction.
                                codeReaction != null -> codeReaction.react(baseResponse.httpCode)
                                reaction != null -> reaction.react(baseResponse.message)
                            }
                            // A non-critical error leaves the labelled block with null and skips
                            // the error log below; a critical one falls through.
                            if (!baseResponse.isCriticalError) {
                                return@body null
                            }
                        }
                    }
                    (r as? BaseResponse)?.also { baseResponse ->
                        val httpCodeReactions = baseResponse.httpCodeReactions
                        val codeReaction = httpCodeReactions.find { it.code == baseResponse.httpCode }
                            ?: httpCodeReactions.find {
                                it.anyCodeOtherThan != null && it.anyCodeOtherThan != baseResponse.httpCode
                            }
                        val messages = baseResponse.messageReactions.find {
                            it.message.equals(baseResponse.message, ignoreCase = true)
                        }
                        when {
                            codeReaction != null -> codeReaction.react(baseResponse.httpCode)
                            messages != null -> messages.react(baseResponse.message)
                        }
                        // Called for every BaseResponse that reaches this point, whatever its
                        // code; the returned function runs only when it is non-null.
                        baseResponse.onOkReaction()?.invoke()
                    } ?: Log.e(
                        "BaseResponse",
                        "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]"
                    )
                    r
                }
            } catch (error: Exception) {
                error.elog("BaseResponse")
                null
            }
        } catch (e: Exception) {
            // Logged under the scope's class name, or "Unknown" when scope is null.
            e.elog(scope?.javaClass?.simpleName ?: "Unknown")
            null
        }

    main(scope) {
        (callbackResponse.safeIsOk to callbackResponse.safeMessage).let {
            onReady(it.first, it.second)
        }
    }
}

/**
 * Returns null for an empty string or when Gson throws, logging the exception; the token supplies
 * the generic type that T alone cannot give Gson.
 */
private fun <T> String.fromJSON(token: TypeToken<T>): T? =
    if (!TextUtils.isEmpty(this)) {
        try {
            Gson().fromJson<T>(this, token.type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else {
        null
    }
