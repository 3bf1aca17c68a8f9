/*
 * Runs a Retrofit call for first-team activities and turns whatever comes back into one result for
 * the callback. A body is used as is. With no body, the code reads the error body as an activities
 * response, then builds one from "{}", then reads the error body as a plain BaseResponse.
 * BaseResponse results get the HTTP code and message stamped in before their code and message
 * reactions run. Every path ends by passing a FirstTeamActivitiesDelivery to main(context), with a
 * null result when nothing usable was kept.
 */
package com.alletia.clubin.datamanager

import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse

import kotlinx.coroutines.CoroutineScope

import retrofit2.Call

class FirstTeamActivitiesRequest(private val call: Call<*>,
                                 private val onReady: OnReadyFirstTeamActivities) {

    /**
     * call.execute() blocks the running thread; context only names log tags and goes to main().
     */
    suspend operator fun invoke(context: CoroutineScope?) {
        var tag = "Unknown"
        var result: Any? = null
        try {
            var objFromDirectToken: Any? = null
            // A failed execute is logged under the scope's class name and leaves response null, so
            // the steps below see no body and fall back to "{}".
            val response = try {
                call.execute()
            } catch (e: Exception) {
                tag = context?.javaClass?.simpleName ?: "Unknown"
                e.elog(tag)
                null
            }

            try {
                objFromDirectToken =
                        response?.body()?.run {
                            // Only BaseResponse bodies carry the HTTP status; a missing code is
                            // stored as -1.
                            if (this is BaseResponse) {
                                httpCode = response?.code() ?: -1
                                httpMessage = response?.message()
                            }

                            this
                        }

                // No body means an error response: try the error body as an activities response,
                // then an empty-object one.
                if (objFromDirectToken == null) {
                    val gson = Gson()
                    val errorBody = response?.errorBody()?.string() ?: "{}"
                    objFromDirectToken = errorBody.deSerialize(gson, FirstTeamActivitiesResponseToken())
                    if (objFromDirectToken == null)
                        objFromDirectToken = "{}".deSerialize(gson, FirstTeamActivitiesFallbackToken())

                    (objFromDirectToken as? BaseResponse)?.run {
                        this.httpCode = response?.code() ?: -1
                        this.httpMessage = response?.message()
                    }
                }

                var skipResult = false
                // Reached only when both reads above returned null, so the error body's reactions
                // can still fire.
                if (objFromDirectToken == null) {
                    val baseResponse = (response?.errorBody()?.string() ?: "{}").deSerialize(Gson(), FirstTeamActivitiesBaseToken())
                    Log.d("BaseResponse", "ErrorBody: $baseResponse, Type: BaseResponse")

                    baseResponse?.run {
                        this.httpCode = response?.code() ?: -1
                        this.httpMessage = response?.message()

                        // An exact code match wins; otherwise the first anyCodeOtherThan that
                        // differs, e.g. code 401 with anyCodeOtherThan=200 picks that reaction.
                        // Code reactions take precedence over a message reaction, which matches
                        // ignoring case.
                        val reaction = this.httpCodeReactions.firstOrNull { it.code != null && it.code == this.httpCode }
                                ?: this.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && this.httpCode != it.anyCodeOtherThan }
                        val messageReaction = this.messageReactions.firstOrNull { it.message.equals(this.message, true) }
                        if (reaction != null) {
                            reaction.react(this.httpCode)
                        } else if (messageReaction != null) {
                            messageReaction.react(this.message)
                        }

                        // A non-critical error ends here and delivers no result
                        skipResult = !this.isCriticalError
                    }
                }

                // A result that isn't a BaseResponse skips reactions and is only logged, but is
                // still kept as the result.
                if (!skipResult) {
                    val baseResponse = objFromDirectToken as? BaseResponse

                    baseResponse?.run {
                        val reaction = this.httpCodeReactions.firstOrNull { it.code != null && it.code == this.httpCode }
                                ?: this.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && this.httpCode != it.anyCodeOtherThan }
                        val messageReaction = this.messageReactions.firstOrNull { it.message.equals(this.message, true) }
                        if (reaction != null) {
                            reaction.react(this.httpCode)
                        } else if (messageReaction != null) {
                            messageReaction.react(this.message)
                        }

                        // onOkReaction may return null, in which case nothing runs.
                        this.onOkReaction()?.invoke()

                        this
                    } ?: Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")

                    // The delivery casts this value to FirstTeamActivitiesResponse.
                    result = objFromDirectToken
                }
            } catch (e: Exception) {
                // Parse or reaction errors are logged and leave result null.
                e.elog("BaseResponse")
            }
        } catch (e: Exception) {
            tag = context?.javaClass?.simpleName ?: "Unknown"
            e.elog(tag)
        }

        // Runs after any caught exception too, so the callback is called even on failure.
        main(context) { FirstTeamActivitiesDelivery(result,
                onReady)() }
    }
}

/**
 * The JSON read as the token's type; null when it is empty or can't be read.
 */
private fun <T> String.deSerialize(gson: Gson, token: TypeToken<T>): T? =
        if (isEmpty()) null else try {
            // token.type carries the generic type so Gson builds the right class.
            gson.fromJson<T>(this, token.type)
        } catch (e: Exception) {
            // Malformed JSON is logged and yields null, which moves the caller to its next
            // fallback.
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
