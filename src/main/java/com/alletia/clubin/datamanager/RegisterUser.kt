/*
 * Registers a user by running the service's register call synchronously with execute and turning
 * the HTTP result into a RegisterResponse. A present body gets the HTTP code and message attached.
 * Otherwise the error body is parsed instead, and if that fails an empty JSON object is parsed.
 * Reactions configured on the response then run. On an ok response with a user, the token is
 * handled and the user is stored before defaultHandle reports to onReady, which also receives a
 * null response after any exception.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.elog
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import java.lang.reflect.Type

suspend fun CoroutineScope.registerUser(
    strPhone: String,
    strName: String,
    strSurname: String,
    strPostalCode: String,
    strPwd: String,
    strMail: String,
    strGender: String,
    strBirthdate: String,
    isMarketing: Boolean,
    onReady: (isOk: Boolean, message: String) -> Unit
) {
    // Any exception from the call, the parsing or the final cast becomes null, so defaultHandle
    // and onReady are still reached.
    val response: RegisterResponse? = try {
        val res: Response<RegisterResponse>? = ClubinDatamanager.service.register(
            UserRegisterRequest(
                strPhone, strName, strSurname, strPostalCode, strPwd, strMail,
                strGender, strBirthdate, isMarketing, ""
            )
        ).execute()
        val result: Any? = try {
            run getBody@{
                var body: Any? = res?.body()
                // The body is kept only when both the response and its body exist, and the HTTP
                // fields are copied only if the body is a BaseResponse.
                if (res != null && body != null) {
                    (body as? BaseResponse)?.let {
                        it.httpCode = res.code()
                        it.httpMessage = res.message()
                    }
                } else {
                    body = null
                }
                if (body == null) {
                    val text = res?.errorBody()?.string() ?: "{}"
                    body = text.toObjectOrNull(object : TypeToken<RegisterResponse>() {}.type)
                    // Parsing "{}" still yields a RegisterResponse carrying the HTTP code when the
                    // error text is unparseable, and a null response gives code -1.
                    if (body == null) body = "{}".toObjectOrNull(object : TypeToken<RegisterResponse>() {}.type)
                    (body as? BaseResponse)?.let {
                        it.httpCode = res?.code() ?: -1
                        it.httpMessage = res?.message()
                    }
                }
                // This runs only when both parses above gave null; a non-critical error ends the
                // block with null.
                if (body == null) {
                    val text = res?.errorBody()?.string() ?: "{}"
                    val error = text.toObjectOrNull(BaseResponseTypeToken().type) as BaseResponse?
                    Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
                    if (error != null) {
                        error.httpCode = res?.code() ?: -1
                        error.httpMessage = res?.message()
                        error.runReactions()
                        if (!error.isCriticalError) return@getBody null
                    }
                }
                // A BaseResponse runs its reactions and then its ok reaction, while any other body
                // only logs the HTTP code and message.
                val base = body as? BaseResponse
                if (base != null) {
                    base.runReactions()
                    base.onOkReaction()?.invoke()
                } else {
                    Log.e("BaseResponse", "HttpCode[${res?.code()}] HttpMessage[${res?.message()}]")
                }
                body
            }
        } catch (e: Exception) {
            e.elog("BaseResponse")
            null
        }
        // A result that is not a RegisterResponse throws here and is caught below, giving null.
        result as RegisterResponse?
    } catch (e: Exception) {
        e.elog(this::class.java.simpleName ?: "Unknown")
        null
    }
    if (response.safeIsOk && response?.user != null) {
        handleToken(response)
        ClubinPreferences.user = response.user
    }
    ClubinDatamanager.defaultHandle(response, onReady)
}

// Parses the text with Gson; logs and returns null when it is empty or can't be parsed
private fun String.toObjectOrNull(type: Type): Any? {
    // An empty string returns null without calling Gson.
    if (TextUtils.isEmpty(this)) return null
    return try {
        Gson().fromJson<Any>(this, type)
    } catch (e: Exception) {
        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
        null
    }
}

// Runs the first matching http code reaction, otherwise the first matching message reaction
private fun BaseResponse.runReactions() {
    // An exact code match wins; otherwise the first reaction whose anyCodeOtherThan is set and
    // differs from httpCode is used, e.g. httpCode 401 with reactions [code 500, anyCodeOtherThan
    // 200] picks the second.
    val codeReaction = httpCodeReactions.firstOrNull { it.code == httpCode }
        ?: httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan }
    // Messages compare case-insensitively, and this reaction runs only when no code reaction
    // matched.
    val messageReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
    if (codeReaction != null) {
        codeReaction.react(httpCode)
    } else {
        messageReaction?.react(message)
    }
}
