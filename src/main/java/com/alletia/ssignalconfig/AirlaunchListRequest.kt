package com.alletia.ssignalconfig

/**
 * Example:
 * {"strDate":"20000101000000","strToken":"<app-id>","strLang":"ca",
 * "strFilter":"all","sdid":"<sdid>","strPlatform":"android"}
 */
data class AirlaunchListRequest(
    val strDate: String,
    val strToken: String = AirlaunchPrefs.appId,
    val strLang: String,
    val sdid: String,
    val strFilter: String = "all",
    val strPlatform: String = "android"
)
