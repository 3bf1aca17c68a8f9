/*
 * Asks the service to clean a user's badge with a blocking call on the IO dispatcher, then turns
 * the reply into a ClubinResponse. The success body is used when present; otherwise the error body
 * JSON is parsed. When the result is a BaseResponse, the HTTP code and message are copied onto it,
 * and its matching code or message reaction and its onOkReaction run. An exception leaves a null
 * result, and onReady then gets the ok flag and message through scope.main.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun ClubinDatamanager.Companion.cleanBadge(userId: Int, onReady : ((Boolean, String?) -> Unit)) {
    CoroutineScope(Dispatchers.IO).launch {
        // The coroutine scope is kept so the outer catch can name it in the log and the final
        // callback can run through it.
        val scope: CoroutineScope = this

        // Stays null when the call or parsing throws; onReady is still called with that null.
        var clubinResponse: ClubinResponse? = null

        try {
            // execute() blocks, which is why the work runs on Dispatchers.IO.
            val response = service.cleanBadge(CleanBadgeRequest(userId)).execute()
            clubinResponse = try {
                // The label lets the error branch below return null from the whole run block.
                run bodyOrError@{
                    var body: ClubinResponse? = response?.body()
                    if (body != null) {
                        (body as? BaseResponse)?.apply {
                            httpCode = response.code()
                            httpMessage = response.message()
                        }
                    }

                    // No body: try to read the response from the error body, falling back to an empty object
                    if (body == null) {
                        // With no error body either, "{}" is parsed so an object can still be
                        // built to carry the HTTP code.
                        val errorBodyString: String = response?.errorBody()?.string() ?: "{}"
                        body = errorBodyString.fromTypeToken(object : TypeToken<ClubinResponse>() {})
                            ?: "{}".fromTypeToken(object : TypeToken<ClubinResponse>() {})
                        (body as? BaseResponse)?.apply {
                            // -1 stands in for the code when there is no response.
                            httpCode = response?.code() ?: -1
                            httpMessage = response?.message()
                        }
                    }

                    // Runs only if both parses above gave null; the error body is then read as a
                    // plain BaseResponse instead.
                    if (body == null) {
                        val errorBodyString: String = response?.errorBody()?.string() ?: "{}"
                        val errorBody: BaseResponse? = errorBodyString.fromTypeToken(object : TypeToken<BaseResponse>() {})
                        Log.d("BaseResponse", "ErrorBody: $errorBody, Type: BaseResponse")

                        errorBody?.apply {
                            this@apply.httpCode = response?.code() ?: -1
                            this@apply.httpMessage = response?.message()

                            // An exact code match wins; otherwise the first reaction whose
                            // anyCodeOtherThan differs is taken, e.g. httpCode 500 matches
                            // anyCodeOtherThan = 200.
                            val obvCodeReaction = httpCodeReactions.firstOrNull { it.code == this@apply.httpCode }
                                ?: httpCodeReactions.firstOrNull { it.anyCodeOtherThan?.let { anyOther -> this@apply.httpCode != anyOther } == true}
                            // Messages are compared ignoring case.
                            val obvMessageReaction = messageReactions.firstOrNull { it.message.equals(this@apply.message, true) }

                            // A code reaction takes precedence, so at most one reaction runs.
                            if (obvCodeReaction != null) {
                                obvCodeReaction.react(this@apply.httpCode)
                            } else if (obvMessageReaction != null) {
                                obvMessageReaction.react(this@apply.message)
                            }

                            // A non-critical error returns null from run; a critical one falls
                            // through to the checks below.
                            if (!isCriticalError) return@bodyOrError null
                        }
                    }

                    val baseResponse = body as? BaseResponse
                    if (baseResponse != null) {
                        baseResponse.also {
                            // Same code-then-message selection as above, applied to the parsed
                            // body.
                            val obvCodeReaction = it.httpCodeReactions.firstOrNull { http -> http.code == it.httpCode } ?: it.httpCodeReactions.firstOrNull { http -> http.anyCodeOtherThan?.let { anyOther -> it.httpCode != anyOther } == true }
                            val obvMessageReaction = it.messageReactions.firstOrNull { mes -> mes.message.equals(it.message, true) }

                            if (obvCodeReaction != null) {
                                obvCodeReaction.react(it.httpCode)
                            } else if (obvMessageReaction != null) {
                                obvMessageReaction.react(it.message)
                            }

                            // onOkReaction() may return null; any action it returns runs after the
                            // code or message reaction.
                            it.onOkReaction()?.invoke()
                        }
                    } else {
                        // Reached when body is not a BaseResponse, including null; only the HTTP
                        // status is logged.
                        Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                    }

                    body
                }
            } catch (e: java.lang.Exception) {
                // A failure while parsing or reacting gives a null result without reaching the
                // outer catch.
                elog(e, "BaseResponse")
                null
            }

        } catch (e: java.lang.Exception) {
            val className = scope.javaClass.simpleName ?: "Unknown"
            elog(e, className)
        }

        val result = clubinResponse
        scope.main {
            // result is cast to BaseResponse? for safeIsOk, while safeMessage is read on the
            // nullable result, so both accept null.
            onReady.invoke((result as BaseResponse?).safeIsOk, result.safeMessage)
        }
    }
}

/**
 * Parses JSON into the token's type; an empty string gives null without calling Gson, and
 * malformed JSON is logged and gives null.
 */
private fun <T> String.fromTypeToken(typeToken: TypeToken<T>): T? =
    if (!TextUtils.isEmpty(this)) {
        try {
            // typeToken.type carries the generic argument that erasure removes from T.
            Gson().fromJson<T>(this, typeToken.type)
        } catch (e: java.lang.Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else {
        null
    }
