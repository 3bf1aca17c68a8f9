/*
 * Pairs a language with a token that defaults to AirlaunchPrefs.appId.
 */
package com.alletia.ssignalconfig

data class AirlaunchCategoriesRequest(
    val strLang: String,
    val strToken: String = AirlaunchPrefs.appId,
)
