/*
 * Groups JSON helpers over Gson and the shared moshi instance with wrappers that log failures
 * through elog and return null or "". It also holds nullIf helpers that turn a sentinel value or a
 * matching condition into null.
 */
package com.alletia.skotlinextensions

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.alletia.tools.moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

/**
 * Catches only Exception, so an Error still propagates. When extraLog is given, it is logged under
 * the receiver's class name before elog records the exception.
 */
@SuppressWarnings("ALL")
inline fun <reified T> Any?.tc(extraLog: String? = null, action: () -> T?): T? {
    try {
        return action.invoke()
    } catch (e: Exception) {
        if (extraLog != null) {
            Log.e(this?.javaClass?.simpleName ?: "Unknown", extraLog)
        }
        elog(e, this?.javaClass?.simpleName ?: "Unknown")
    }
    return null
}

/**
 * The catch yields null, which orEmpty turns into "". Gson leaves out null fields here, unlike
 * getJsonWithNulls.
 */
fun Any?.getJson(): String {
    return try {
        Gson().toJson(this)
    } catch (e: Exception) {
        elog(e, this?.javaClass?.simpleName ?: "Unknown")
        null
    }.orEmpty()
}

fun Any?.getJsonWithNulls(): String {
    return try {
        GsonBuilder().serializeNulls().create().toJson(this)
    } catch (e: Exception) {
        elog(e, this?.javaClass?.simpleName ?: "Unknown")
        null
    }.orEmpty()
}

/**
 * Tries Moshi first and falls back to Gson only when Moshi throws. Only a Gson failure is logged,
 * and when both fail the result is "".
 */
fun Any?.getMoshiJson(): String {
    return try {
        val type = Any::class.java
        val adapter: JsonAdapter<Any> = moshi.adapter(type)
        adapter.toJson(this)
    } catch (e: Exception) {
        // Fallback a Gson si falla Moshi
        try {
            Gson().toJson(this)
        } catch (e2: Exception) {
            elog(e2, this?.javaClass?.simpleName ?: "Unknown")
            null
        }
    }.orEmpty()
}

/**
 * Unlike getJson, this has no catch, so a serialization exception reaches the caller.
 */
fun Any?.getPrettyJson(): String {
    return GsonBuilder().setPrettyPrinting().create().toJson(this)
}

fun Any?.getPrettyJsonWithNulls(): String {
    return GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(this)
}

inline fun <reified T> String?.fromJson(useMoshi: Boolean = false): T? {
    // A null or empty string returns null before any parser runs.
    if (TextUtils.isEmpty(this.orEmpty())) return null
    return try {
        // The Gson path builds a TypeToken from the reified T, so type arguments such as List<Foo>
        // reach Gson. The Moshi path passes only the erased class.
        if (useMoshi) {
            moshi.adapter(T::class.java).fromJson(this.orEmpty())
        } else {
            Gson().fromJson<T>(this.orEmpty(), object : TypeToken<T>() {}.type)
        }
    } catch (e: Exception) {
        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
        null
    }
}

inline fun <reified T> String?.fromJsonMoshi(): T? {
    if (TextUtils.isEmpty(this.orEmpty())) return null
    return try {
        moshi.adapter(T::class.java).fromJson(this.orEmpty())
    } catch (e: Exception) {
        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
        null
    }
}

inline fun <reified T> T.getMoshiAdapter(): JsonAdapter<T> = moshi.adapter(T::class.java)

/**
 * Función de extensión para serializar listas genéricas con Moshi
 */
inline fun <reified T : Any> List<T>.fromMoshiList(): String {
    return try {
        // Builds the List<T> type for Moshi. A failure returns "" and is not logged.
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, T::class.java)
        moshi.adapter<List<T>>(type).toJson(this)
    } catch (e: Exception) {
        // Si falla Moshi, retornar string vacío
        ""
    }
}

/**
 * Función de extensión para deserializar listas genéricas con Moshi
 */
inline fun <reified T : Any> String?.toMoshiList(): List<T> {
    return try {
        // Null, empty, malformed or JSON-null input all yield an empty list, never null.
        if (!this.isNullOrEmpty()) {
            val type: ParameterizedType = Types.newParameterizedType(List::class.java, T::class.java)
            moshi.adapter<List<T>>(type).fromJson(this) ?: emptyList()
        } else emptyList()
    } catch (e: Exception) {
        emptyList()
    }
}

/**
 * For example, 5L.nullIf(5) gives null and 6L.nullIf(5) gives 6.
 */
fun Long?.nullIf(badValue: Long): Long? {
    if (this == null) return null
    return if (this == badValue) null else this
}

fun Long?.nullIf(condition: (Long) -> Boolean): Long? {
    return if (this != null && condition(this)) null else this
}

/** The same for other values (Int, Float, String, ...): null when it equals badValue. */
fun <T : Comparable<T>> T?.nullIf(badValue: T): T? = if (this == badValue) null else this

/** The same for other values: null when the condition holds for it. */
fun <T : Comparable<T>> T?.nullIf(condition: (T) -> Boolean): T? = if (this != null && condition(this)) null else this

/** The action's result, or null when it throws. */
fun <T> Any?.tryCatch(action: () -> T): T? {
    try {
        return action.invoke()
    } catch (e: Exception) {
        elog(e, this?.javaClass?.simpleName ?: "Unknown")
    }
    return null
}

fun Any?.dlog(text: String) {
    // Debug logging is disabled
}

/**
 * Extension function for Long receivers to handle nullIf logic purely with Kotlin
 */
fun Long?.nullIf(condition: Boolean): Long? {
    // The condition is evaluated by the caller without looking at the receiver, so true gives null
    // even for a non-null value.
    return if (condition) null else this
}
