package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import com.alletia.tools.getSafeIsOk
import java.io.InputStream
import java.lang.reflect.Type
import java.net.URL
import kotlinx.coroutines.Job
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ClubinDatamanager {

    companion object {

        private const val LOCALHOST = "https://sports-api.example/api/"

        private val service: FutbolService = Retrofit.Builder()
            .baseUrl(LOCALHOST)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(FutbolService::class.java)

        suspend fun affiliatesAdvantages(callback: (isOk: Boolean, message: String, stream: InputStream?) -> Unit) {
            // Parses the given JSON, logging and returning null when it is empty or malformed
            fun parseJson(json: String, type: Type): Any? =
                if (!TextUtils.isEmpty(json)) {
                    try {
                        Gson().fromJson<Any?>(json, type)
                    } catch (e: Exception) {
                        Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
                        null
                    }
                } else {
                    null
                }

            // Runs the reaction matching the HTTP code, or else the one matching the message
            fun react(baseResponse: BaseResponse) {
                val reactions = baseResponse.httpCodeReactions
                val codeReaction = reactions.firstOrNull { it.code == baseResponse.httpCode }
                    ?: reactions.firstOrNull { it.anyCodeOtherThan != null && it.anyCodeOtherThan != baseResponse.httpCode }
                val messageReaction = baseResponse.messageReactions.firstOrNull {
                    it.message.equals(baseResponse.message, ignoreCase = true)
                }
                // A code reaction takes precedence, and the message reaction runs only when no
                // code reaction matched.
                if (codeReaction != null) {
                    codeReaction.react(baseResponse.httpCode)
                } else {
                    messageReaction?.react(baseResponse.message)
                }
            }

            val kotlinResponse: AffiliateAdvantagesResponse? = try {
                val response = service.affiliatesAdvantatges()
                try {
                    var body: Any? = response?.body()
                    if (response != null && body != null) {
                        (body as? BaseResponse)?.let {
                            it.httpCode = response.code()
                            it.httpMessage = response.message()
                        }
                    } else {
                        body = null
                    }

                    if (body == null) {
                        val errorJson = response?.errorBody()?.string() ?: "{}"
                        body = parseJson(errorJson, object : TypeToken<AffiliateAdvantagesResponse>() {}.type)
                            ?: parseJson("{}", object : TypeToken<AffiliateAdvantagesResponse>() {}.type)
                        (body as? BaseResponse)?.let {
                            // -1 marks that there was no HTTP response at all.
                            it.httpCode = response?.code() ?: -1
                            it.httpMessage = response?.message()
                        }
                    }

                    var error: BaseResponse? = null
                    // This runs only when both parses above gave null.
                    if (body == null) {
                        val errorJson = response?.errorBody()?.string() ?: "{}"
                        error = parseJson(errorJson, object : TypeToken<BaseResponse>() {}.type) as BaseResponse?
                        Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
                        if (error != null) {
                            error.httpCode = response?.code() ?: -1
                            error.httpMessage = response?.message()
                            react(error)
                        }
                    }

                    val baseResponse = body as? BaseResponse
                    if (baseResponse != null) {
                        react(baseResponse)
                        // onOkReaction runs after the code or message reaction.
                        baseResponse.onOkReaction()?.invoke()
                    } else if (error == null || error.isCriticalError) {
                        Log.e("BaseResponse", "HttpCode[" + response?.code() + "] HttpMessage[" + response?.message() + "]")
                    }
                    body
                } catch (e: Exception) {
                    e.elog("BaseResponse")
                    null
                } as AffiliateAdvantagesResponse?
            } catch (e: Exception) {
                e.elog(javaClass.simpleName ?: "Unknown")
                null
            }

            kotlinResponse?.strUrlPdf?.let {
                getInputStreamFromUrl(it) { inputStream ->
                    callback.invoke(kotlinResponse.getSafeIsOk(), kotlinResponse.getSafeMessage(), inputStream)
                }?.let { return }
            }
            // This is reached only when there is no parsed response or it has no PDF URL, so the
            // stream is null.
            callback.invoke(kotlinResponse.getSafeIsOk(), kotlinResponse.getSafeMessage(), null)
        }

        private fun getInputStreamFromUrl(url: String, callback: (InputStream) -> Unit): Job =
            background {
                callback(URL(url).openStream())
            }
    }
}
