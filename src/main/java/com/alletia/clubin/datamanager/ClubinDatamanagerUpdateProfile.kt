/*
 * Sends a multipart profile update, runs the call synchronously and turns the HTTP reply into a
 * ClubinResponse. The regular body is tried first, then the parsed error body, then an empty
 * object. A BaseResponse result gets the HTTP code and message stamped on it, and its matching
 * reaction fires. The result, or null after any caught exception, is passed to
 * ClubinDatamanager.defaultHandle together with onReady.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.requestBody
import com.alletia.tools.BaseResponse
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun CoroutineScope.updateProfileRequest(
    phone: String,
    name: String,
    surname: String,
    zip: String,
    gender: String,
    birthdate: String,
    avatar: File?,
    onReady: (Boolean, String?) -> Unit
) {
    var result: ClubinResponse? = null
    try {
        // A null avatar sends no image part.
        result = ClubinDatamanager.service.updateProfile(phone.requestBody,
            name.requestBody,
            surname.requestBody,
            zip.requestBody,
            gender.requestBody,
            birthdate.requestBody,
            avatar?.let { file ->
                MultipartBody.Part.createFormData("img", "avatar.jpg", file.asRequestBody("image/png".toMediaTypeOrNull()))
            }
        ).execute().let { httpResponse ->
            try {
                // Falls back to the error body (or an empty object) when there is no regular body
                val body = httpResponse.body()?.apply {
                    if (this is BaseResponse) {
                        httpCode = httpResponse.code()
                        httpMessage = httpResponse.message()
                    }
                } ?: ((httpResponse.errorBody()?.string() ?: "{}").parseJson<ClubinResponse>()
                    ?: "{}".parseJson<ClubinResponse>())?.apply {
                    if (this is BaseResponse) {
                        httpCode = httpResponse.code()
                        httpMessage = httpResponse.message()
                    }
                }

                if (body == null) {
                    (httpResponse.errorBody()?.string() ?: "{}").parseJson<BaseResponse>()
                        .also { error -> Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse") }
                        ?.apply {
                            this.httpCode = httpResponse.code()
                            this.httpMessage = httpResponse.message()
                            // An exact code match wins; otherwise the first reaction whose
                            // anyCodeOtherThan is set and differs fires. For example, code 401
                            // with reactions [code 500, anyCodeOtherThan 200] picks the second.
                            val httpReaction = httpCodeReactions.firstOrNull { it.code == httpCode }
                                ?: httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && it.anyCodeOtherThan != httpCode }
                            val messageReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
                            // The case-insensitive message reaction runs only when no HTTP
                            // reaction matched.
                            if (httpReaction != null) httpReaction.react(httpCode) else messageReaction?.react(message)
                            // A non-critical error ends the let with a null result once its
                            // reaction has run.
                            if (!isCriticalError) return@let null
                        }
                }

                (body as? BaseResponse)?.apply {
                    val httpReaction = httpCodeReactions.firstOrNull { it.code == httpCode }
                        ?: httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && it.anyCodeOtherThan != httpCode }
                    val messageReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
                    if (httpReaction != null) httpReaction.react(httpCode) else messageReaction?.react(message)
                    // onOkReaction may return null, in which case nothing is invoked.
                    onOkReaction()?.invoke()
                    return@let body
                }

                // Reached when the body is null or is not a BaseResponse; it is logged and
                // returned unchanged.
                Log.e("BaseResponse", "HttpCode[${httpResponse.code()}] HttpMessage[${httpResponse.message()}]")
                body
            } catch (e: Exception) {
                e.elog("BaseResponse")
                null
            }
        }
    } catch (e: Exception) {
        // Network or service failures leave result null before it is handed on.
        e.elog(javaClass.simpleName ?: "Unknown")
    }
    ClubinDatamanager.defaultHandle(result, onReady)
}

/**
 * An empty string or a Gson failure yields null. The anonymous TypeToken keeps the reified generic
 * type.
 */
private inline fun <reified T> String.parseJson(): T? =
    if (!TextUtils.isEmpty(this)) {
        try {
            Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else {
        null
    }
