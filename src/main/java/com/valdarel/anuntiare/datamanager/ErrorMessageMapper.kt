/*
 * Turns a parsed error response into the text shown to the user: a non-empty server message wins,
 * otherwise the supplied default is returned. Both paths log the HTTP code.
 */
package com.valdarel.anuntiare.datamanager

import android.util.Log
import com.alletia.tools.UiText
import com.alletia.tools.datamanager.SErrorResponse
import com.alletia.tools.uiText

object ErrorMessageMapper : (SErrorResponse?, UiText, Int?) -> UiText {
    override fun invoke(errorResponse: SErrorResponse?, defaultError: UiText, httpCode: Int?): UiText {
        // A null response and a null message both become an empty string, so either case falls
        // through to the default.
        val msg = errorResponse?.message.orEmpty()
        return if (msg.isNotEmpty()) {
            Log.e("sApiCall", "HttpCode[$httpCode], Error[$msg]")
            uiText(msg)
        } else {
            Log.e("sApiCall", "HttpCode[$httpCode]")
            defaultError
        }
    }
}
