package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

class ClubinDatamanager {

    companion object {

        private suspend fun CoroutineScope.campusRegister(
            campusCode: String,
            onReady: ((ok: Boolean, message: String?) -> Unit)
        ) {
            var resp: ClubinResponse? = null
            try {
                val request = CampusRegisterRequest(campusCode = campusCode)
                resp = service.campusRegister(campusRegisterRequest = request).execute().run response@{
                    try {
                        var resp = this?.body()
                        resp?.apply {
                            (resp as? BaseResponse)?.apply {
                                // Status code and message are copied onto a success body so later
                                // reaction matching can use httpCode.
                                httpCode = code()
                                httpMessage = message()
                            }
                        }
                        // No success body: try to read the response out of the error body
                        if (resp == null) {
                            // errorBody().string() reads the stream, so the second read in the
                            // BaseResponse fallback below may get an empty string and parse to
                            // null.
                            val errorBody = this?.errorBody()?.string() ?: "{}"
                            var baseResponse = errorBody?.run {
                                if (!TextUtils.isEmpty(this)) {
                                    try {
                                        Gson().fromJson<ClubinResponse>(
                                            this,
                                            object : TypeToken<ClubinResponse>() {}.type
                                        )
                                    } catch (e: Exception) {
                                        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                        null
                                    }
                                } else
                                    null
                            } ?: if (!TextUtils.isEmpty("{}")) {
                                try {
                                    Gson().fromJson<ClubinResponse>(
                                        "{}",
                                        object : TypeToken<ClubinResponse>() {}.type
                                    )
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            } else
                                null
                            (baseResponse as? BaseResponse)?.apply {
                                // -1 marks a missing HTTP response, since Response.code() is never
                                // negative.
                                httpCode = this@response?.code() ?: -1
                                httpMessage = this@response?.message()
                            }
                            resp = baseResponse
                        }
                        if (resp == null) {
                            var baseResponse = (this?.errorBody()?.string() ?: "{}").run {
                                if (!TextUtils.isEmpty(this)) {
                                    try {
                                        Gson().fromJson<BaseResponse>(
                                            this,
                                            object : TypeToken<BaseResponse>() {}.type
                                        )
                                    } catch (e: Exception) {
                                        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                        null
                                    }
                                } else
                                    null
                            }

                            Log.d("BaseResponse", "ErrorBody: $baseResponse, Type: BaseResponse")
                            baseResponse?.run {
                                httpCode = this@response?.code() ?: -1
                                httpMessage = this@response?.message()

                                val gotReactionCode = this.httpCodeReactions.firstOrNull {
                                    it.code != null && it.code == this.httpCode
                                } ?: this.httpCodeReactions.firstOrNull {
                                    it.anyCodeOtherThan != null && it.anyCodeOtherThan != this.httpCode
                                }
                                val gotReactionMessage = this.messageReactions.firstOrNull {
                                    // Message matching ignores case.
                                    it.message.equals(this.message, true)
                                }

                                // Code reactions take precedence over message reactions; at most
                                // one reaction runs per pass.
                                if (gotReactionCode != null)
                                    gotReactionCode.react(this.httpCode)
                                else if (gotReactionMessage != null)
                                    gotReactionMessage.react(this.message)

                                // Only a critical error goes on to the generic handling below
                                if (!isCriticalError())
                                    // A non-critical parsed error ends the response block with
                                    // null after its reaction has run, so the caller sees a
                                    // failure without the generic reaction pass below.
                                    return@response null
                            }
                        }

                        (resp as? BaseResponse)?.let {
                            val gotReactionCode = it.httpCodeReactions.firstOrNull { react ->
                                react.code != null && react.code == it.httpCode
                            } ?: it.httpCodeReactions.firstOrNull { react ->
                                react.anyCodeOtherThan != null && react.anyCodeOtherThan != it.httpCode
                            }
                            val gotReactionMessage = it.messageReactions.firstOrNull { react ->
                                react.message.equals(it.message, true)
                            }

                            if (gotReactionCode != null)
                                gotReactionCode.react(it.httpCode)
                            else if (gotReactionMessage != null)
                                gotReactionMessage.react(it.message)

                            // The ok reaction is invoked for every BaseResponse reaching this
                            // point, even after an error reaction has run.
                            it.onOkReaction()?.invoke()
                            Unit
                        } ?: Log.e("BaseResponse", "HttpCode[${this?.code()}] HttpMessage[${this?.message()}]")
                        // Whatever is returned is cast to ClubinResponse; any other type becomes
                        // null.
                        return@response resp
                    } catch (e: Exception) {
                        e.elog("BaseResponse")
                        return@response null
                    }
                } as? ClubinResponse
            } catch (e: Exception) {
                // Failures of the call itself are logged under this scope's class name and leave
                // resp null.
                val className = this@campusRegister.javaClass.simpleName ?: "Unknown"
                e.elog(className)
            }

            // The stored campus code changes only on an ok response; a thrown exception, null body
            // or non-critical error leaves resp null and keeps the previous code.
            if (resp.safeIsOk) {
                ClubinPreferences.campusCode = campusCode
            }

            // The callback runs on the main thread, reporting false and the safe message when resp
            // is null.
            main {
                onReady.invoke(resp.safeIsOk, resp.safeMessage)
            }
        }
    }
}
