/*
 * Fetches the campus menus from the remote service and, when the reply is OK and holds a menu
 * list, replaces every stored menu row with it. loadCampusMenus makes the blocking call and passes
 * the Retrofit Response through getResponse. getResponse copies the HTTP code and message onto the
 * body, rebuilding it from the error body when needed, and fires the matching reactions. The
 * outcome and message are then sent to the callback on the main context.
 */
package com.alletia.clubin.datamanager

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import com.alletia.tools.getSafeIsOk
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal suspend fun CoroutineScope.loadCampusMenus(onReady: (Boolean, String) -> Unit) {

    // Any exception from the call or the parsing becomes a null response, and getSafeIsOk and
    // getSafeMessage are called on that nullable value below.
    val resp = try {
        ClubinDatamanager
                .service
                .campusMenus()
                .execute()
                .getResponse()
    } catch (e: Exception) {
        elog(e, this::class.java.simpleName)
        null
    }

    // Stored menus are replaced only on an OK reply that carries a list, so a failed call leaves
    // the cached rows untouched.
    if (resp.getSafeIsOk() && resp?.arrayMenus != null)
        ClubinDatabase
                .db
                .menuDao()
                .replaceAllWith(resp.arrayMenus)

    main(this) {
        onReady(resp.getSafeIsOk(), resp.getSafeMessage())
    }
}

// Reads the body (or the error body) and runs the matching reactions of the response.
private fun Response<MenusResponse>?.getResponse(): MenusResponse? {
    val response = this
    try {
        var body: MenusResponse? = response?.body()
        // A present body gets the HTTP code and message copied onto it.
        if (response != null && body != null) {
            (body as? BaseResponse)?.let {
                it.httpCode = response.code()
                it.httpMessage = response.message()
            }
        } else {
            body = null
        }

        if (body == null) {
            // An empty or unparseable error body falls back to parsing "{}", giving a bare
            // response that still carries the status code.
            body = (response?.errorBody()?.string() ?: "{}").parseJson<MenusResponse>()
                    ?: "{}".parseJson<MenusResponse>()
            (body as? BaseResponse)?.let {
                it.httpCode = response?.code() ?: -1
                it.httpMessage = response?.message()
            }
        }

        if (body == null) {
            val error = (response?.errorBody()?.string() ?: "{}").parseJson<BaseResponse>()
            Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
            if (error != null) {
                error.httpCode = response?.code() ?: -1
                error.httpMessage = response?.message()
                error.applyReactions()
                // A non-critical error stops here with null, while a critical one falls through.
                if (!error.isCriticalError) return null
            }
        }

        val base = body as? BaseResponse
        if (base != null) {
            base.applyReactions()
            base.onOkReaction()?.invoke()
        } else {
            Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
        }
        return body
    } catch (e: Exception) {
        elog(e, "BaseResponse")
        return null
    }
}

// An http code reaction wins over a message reaction.
private fun BaseResponse.applyReactions() {
    // An exact code match is preferred. Otherwise the first reaction whose anyCodeOtherThan
    // differs from httpCode is used, so 500 triggers a reaction set for anything other than 200.
    val reaction = httpCodeReactions.firstOrNull { it.code == httpCode }
            ?: httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan }
    val messageReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
    if (reaction != null) reaction.react(httpCode)
    else messageReaction?.react(message)
}

/**
 * Empty input or a Gson failure yields null instead of throwing.
 */
private inline fun <reified T> String.parseJson(): T? =
        if (!TextUtils.isEmpty(this)) {
            try {
                Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
            } catch (e: Exception) {
                Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
                null
            }
        } else {
            null
        }
