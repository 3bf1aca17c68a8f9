/*
 * Changes the user's password with a blocking Retrofit call and turns the reply into a
 * ClubinResponse. It uses the success body if there is one, otherwise the error body, and as a
 * last step an empty JSON object. The HTTP code and message are copied onto the result, and one
 * matching reaction runs. After that, handleToken runs on success. onReady is reached through
 * defaultHandle even when the request or parsing throws.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import com.alletia.tools.getSafeIsOk
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Response

fun CoroutineScope.changePassword(
    oldPassword: String,
    newPassword: String,
    onReady: (isOk: Boolean, code: String) -> Unit
) {
    var response: ClubinResponse? = null
    try {
        val call: Call<ClubinResponse> =
            ClubinDatamanager.service.changePassword(UpdatePasswordRequest(oldPassword, newPassword))
        // execute() blocks the calling thread, so this must not run on the main thread.
        val responseRetrofit: Response<ClubinResponse>? = call.execute()

        try {
            response = responseRetrofit?.let { retrofitResponse ->
                retrofitResponse.body()?.apply {
                    // The body does not carry the HTTP status, so it is copied from the Retrofit
                    // response.
                    this.httpCode = retrofitResponse.code()
                    this.httpMessage = retrofitResponse.message()
                }
            } ?: (try {
                val strBody = responseRetrofit?.errorBody()?.string() ?: "{}"
                if (TextUtils.isEmpty(strBody)) {
                    null
                } else {
                    val type = object : TypeToken<ClubinResponse>() {}.type
                    Gson().fromJson<ClubinResponse>(strBody, type)
                }
            } catch (e: Exception) {
                Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                null
            } ?: try {
                val strBody = "{}"
                if (TextUtils.isEmpty(strBody)) {
                    null
                } else {
                    val type = object : TypeToken<ClubinResponse>() {}.type
                    Gson().fromJson<ClubinResponse>(strBody, type)
                }
            } catch (e: Exception) {
                Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                null
            })?.apply {
                // The code becomes -1 when there was no Retrofit response at all.
                this.httpCode = responseRetrofit?.code() ?: -1
                this.httpMessage = responseRetrofit?.message()
            }

            // This branch is reached only when every ClubinResponse parse above failed; it then
            // tries the error body as a plain BaseResponse.
            if (response == null) {
                val errorResponse = try {
                    val strBody = responseRetrofit?.errorBody()?.string() ?: "{}"
                    if (TextUtils.isEmpty(strBody)) {
                        null
                    } else {
                        // Intentar convertir el error usando BaseResponse
                        val type = object : TypeToken<BaseResponse>() {}.type
                        Gson().fromJson<BaseResponse>(strBody, type)
                    }
                } catch (e: Exception) {
                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                    null
                }
                // Log para verificar
                Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")

                errorResponse?.apply {
                    this.httpCode = responseRetrofit?.code() ?: -1
                    this.httpMessage = responseRetrofit?.message()

                    // An exact code match wins; otherwise the first reaction whose
                    // anyCodeOtherThan differs applies. For example, with code 401 and reactions
                    // [code=403] and [anyCodeOtherThan=200], the second one fires.
                    val codeReaction = this.httpCodeReactions.find { reaction ->
                        reaction.code == this.httpCode
                    } ?: this.httpCodeReactions.find { reaction ->
                        reaction.anyCodeOtherThan != null && this.httpCode != reaction.anyCodeOtherThan
                    }
                    val messageReaction = this.messageReactions.find {
                        it.message.equals(
                            this.message,
                            true
                        )
                    }

                    // Only one reaction runs, and a code reaction takes priority over a message
                    // reaction, whose match ignores case.
                    if (codeReaction != null) {
                        codeReaction.react(this.httpCode)
                    } else {
                        messageReaction?.react(this.message)
                    }
                }

                // Non-critical errors are left to the reactions; the rest get logged
                if (errorResponse == null || errorResponse.isCriticalError) {
                    val httpCode = responseRetrofit?.code()
                    val httpMessage = responseRetrofit?.message()

                    Log.e("BaseResponse", "HttpCode[$httpCode] HttpMessage[$httpMessage]")
                }
            } else {
                response.apply {
                    val codeReaction = this.httpCodeReactions.find { reaction ->
                        reaction.code == this.httpCode
                    } ?: this.httpCodeReactions.find { reaction ->
                        reaction.anyCodeOtherThan != null && this.httpCode != reaction.anyCodeOtherThan
                    }
                    val messageReaction = this.messageReactions.find {
                        it.message.equals(
                            this.message,
                            true
                        )
                    }

                    if (codeReaction != null) {
                        codeReaction.react(this.httpCode)
                    } else {
                        messageReaction?.react(this.message)
                    }

                    // This runs after the reactions, and only in this branch.
                    onOkReaction()?.invoke()
                }
            }
        } catch (e: Exception) {
            e.elog("BaseResponse")
            // A failure while parsing or reacting drops the result, so the rest of the method
            // treats it like a failed request.
            response = null
        }
    } catch (e: Exception) {
        e.elog(this.javaClass.simpleName ?: "Unknown")
    }

    // getSafeIsOk is called on a nullable response, so a null result skips the token handling.
    if (response.getSafeIsOk()) {
        handleToken(response)
    }

    // run makes ClubinDatamanager the receiver, so defaultHandle is resolved against it and passes
    // the outcome to onReady.
    ClubinDatamanager.run {
        response.defaultHandle(onReady)
    }
}
