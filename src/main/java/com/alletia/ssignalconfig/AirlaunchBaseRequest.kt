/*
 * Carries date, language, sdid and platform, with the token defaulting to AirlaunchPrefs.appId.
 */
package com.alletia.ssignalconfig

data class AirlaunchBaseRequest(
    val strDate: String,
    val strToken: String = AirlaunchPrefs.appId,
    val strLang: String,
    val sdid: String,
    val strPlatform: String = "android"
)
