/*
 * Runs a Retrofit documents call synchronously inside a coroutine, turns its body or error body
 * into a DocumentsResponse, and posts the result to onReady through FirstTeamDocumentsDispatch on
 * scope.main. Every exception is caught and logged, so onReady is still called, with a null
 * response if needed. process tries the success body, then the error body as a DocumentsResponse,
 * then as a plain BaseResponse whose reactions run. reactTo fires at most one reaction per
 * response.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.alletia.clubin.model.Document
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import com.alletia.tools.HttpCodeReaction
import com.alletia.tools.MessageReaction
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Response
import java.lang.reflect.Type

class FirstTeamDocumentsRequest(
        private val call: Call<DocumentsResponse>,
        private val onReady: (Boolean, String, List<Document>) -> Unit
) : suspend (
        CoroutineScope
) -> Unit {
    override suspend fun invoke(
            scope: CoroutineScope
    ) {
        var baseResponse: DocumentsResponse? = null
        try {
            // A failed execute yields a null response, which process treats as missing, so any
            // parsed fallback gets httpCode -1.
            val response = try {
                call.execute()
            } catch (exception: Exception) {
                elog(exception, scope.javaClass.simpleName ?: "Unknown")
                null
            }
            try {
                baseResponse = process(response)
            } catch (exception: Exception) {
                elog(exception, "BaseResponse")
            }
        } catch (exception: Exception) {
            elog(exception, scope.javaClass.simpleName ?: "Unknown")
        }

        // Reached on every path, so the caller always hears back, with baseResponse still null if
        // processing failed.
        scope.main(FirstTeamDocumentsDispatch(baseResponse, onReady))
    }

    private fun process(
            response: Response<DocumentsResponse>?
    ): DocumentsResponse? {
        // Retrofit only gives a body for successful responses, and the HTTP code and message are
        // stamped onto it.
        var baseResponse = response?.body()?.apply {
            httpCode = response.code()
            httpMessage = response.message()
        }

        if (baseResponse == null) {
            val errorBody = response?.errorBody()?.string() ?: "{}"

            // If the error body can't be parsed, an empty object is parsed instead, so the result
            // can still carry the code and message.
            baseResponse = parse<DocumentsResponse>(errorBody, FirstTeamDocumentsType1().type)
                    ?: parse<DocumentsResponse>("{}", FirstTeamDocumentsType2().type)

            baseResponse?.apply {
                httpCode = response?.code() ?: -1
                httpMessage = response?.message()
            }
        }

        if (baseResponse == null) {
            // Read the error body as a plain BaseResponse so its reactions still run
            val errorBody = response?.errorBody()?.string() ?: "{}"
            val errorBaseResponse: BaseResponse? = parse<BaseResponse>(errorBody, FirstTeamDocumentsBaseType().type)
            Log.d("BaseResponse", "ErrorBody: ${errorBaseResponse}, Type: BaseResponse")

            if (errorBaseResponse != null) {
                errorBaseResponse.httpCode = response?.code() ?: -1
                errorBaseResponse.httpMessage = response?.message()

                reactTo(errorBaseResponse)
                // A non-critical error returns null at once, while a critical one falls through
                // and is also logged below.
                if (!errorBaseResponse.isCriticalError) {
                    return null
                }
            }
        }

        if (baseResponse != null) {
            reactTo(baseResponse)
            baseResponse.onOkReaction()?.invoke()
        } else Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")

        return baseResponse
    }

    private fun <T> parse(
            json: String,
            type: Type
    ): T? {
        if (TextUtils.isEmpty(json)) return null
        return try {
            Gson().fromJson<T>(json, type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    }

    private fun reactTo(
            baseResponse: BaseResponse
    ) {
        // An exact code match wins, or else the first reaction whose anyCodeOtherThan differs from
        // the code. With reactions {code 401} and {anyCodeOtherThan 200}, 401 picks the first, 500
        // picks the second and 200 picks neither.
        val httpCodeReaction: HttpCodeReaction? = baseResponse.httpCodeReactions.firstOrNull { it.code == baseResponse.httpCode }
            ?: baseResponse.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && it.anyCodeOtherThan != baseResponse.httpCode }

        val messageReaction: MessageReaction? = baseResponse.messageReactions.firstOrNull {
            it.message.equals(baseResponse.message, ignoreCase = true)
        }

        // The message reaction runs only when no HTTP code reaction was chosen.
        if (httpCodeReaction != null) httpCodeReaction.react(baseResponse.httpCode)
        else if (messageReaction != null) messageReaction.react(baseResponse.message)
    }

}
