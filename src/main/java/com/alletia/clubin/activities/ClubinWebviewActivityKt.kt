/*
 * Private Gson helpers that read a JSON string extra from a nullable Bundle and turn it into an
 * object of a reified type.
 */
@file:JvmName("ClubinWebviewActivityKt")

package com.alletia.clubin.activities

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A null Bundle, a missing key or an empty string returns null without parsing; a parse exception
 * is logged and also returns null.
 */
private inline fun <reified T : Any> Bundle?.getJson(key: String): T? {
    val json = this?.getString(key, null) ?: ""
    if (TextUtils.isEmpty(json)) {
        return null
    }
    var item: T? = null
    try {
        val gson = Gson()
        item = gson.fromJson<T>(json)
    } catch (e: Exception) {
        Log.e("IntentExtensions", "Error: ${e.localizedMessage}", e)
    }
    return item
}

private inline fun <reified T : Any> Gson.fromJson(json: String): T {
    // The anonymous TypeToken keeps the full reified type, so generic arguments survive
    // deserialization.
    return fromJson(json, object : TypeToken<T>() {}.type)
}
