/*
 * Stores a response's token in ClubinPreferences and turns a nullable response into a message with
 * a generic fallback, with JvmName wrappers for Java callers.
 */
@file:JvmName("ResponsesKt")

package com.alletia.clubin.datamanager

import com.alletia.clubin.R
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeMessage

/**
 * Overwrites the saved token only when the response exists and its token is non-null, so a null
 * response or null token keeps the previous one.
 */
fun ClubinResponse?.handleToken() {
    if (this?.token != null) {
        ClubinPreferences.token = this.token
    }
}

/**
 * Falls back to the generic_datamanager_error string when no message is available.
 */
val ClubinResponse?.safeMessage: String
    get() = (this as BaseResponse?).safeMessage(
            ClubinApplication.app.getString(R.string.generic_datamanager_error)
    )

@JvmName("safeMessageOf")
fun ClubinResponse?.getSafeMessage(): String = safeMessage

@JvmName("handleTokenOf")
fun handleToken(response: ClubinResponse?) = response.handleToken()

@JvmName("safeMessageOfResponse")
fun getSafeMessage(response: ClubinResponse?): String = response.safeMessage
