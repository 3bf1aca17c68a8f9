/*
 * Wraps one named private SharedPreferences file for subclasses, which supply its name and an
 * application context. Each typed put opens its own editor and commits with apply, putOrRemove
 * turns null into a removal, and getters fall back to a default on any exception. Objects are
 * stored as Gson JSON strings, and booleans as ints, so booleans must be read back with getBool.
 * Two extensions at the end force an app locale on an activity.
 */
package com.alletia.tools

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.app.Activity
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

@Suppress("unused", "MemberVisibilityCanBePrivate")
abstract class KPreferences {

    abstract val preferencesName: String
    abstract val appContext: Context

    /**
     * Looked up on every access rather than stored; the platform keeps one instance per name, so
     * repeated calls see the same data.
     */
    val preferences: SharedPreferences get() = appContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    fun contains(key: String) = preferences.contains(key)

    fun put(key: String, value: Int) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        preferences.edit().apply {
            putInt(key, value)
        }.apply()
    }
    fun putOrRemove(key: String, value: Int?) {
        if (value == null) remove(key) else put(key, value)
    }

    fun put(key: String, value: Boolean) = put(key, if (value) 1 else 0)
    fun putOrRemove(key: String, value: Boolean?) {
        if (value == null) remove(key) else put(key, value)
    }

    fun put(key: String, value: String) {
        preferences.edit().apply {
            putString(key, value)
        }.apply()
    }

    fun keys(): List<String> {
        return preferences.all.keys.toList()
    }

    fun putOrRemove(key: String, value: String?) {
        if (value == null) remove(key) else put(key, value)
    }

    fun put(key: String, value: Long) {
        preferences.edit().apply {
            putLong(key, value)
        }.apply()

    }
    fun putOrRemove(key: String, value: Long?) {
        if (value == null) remove(key) else put(key, value)
    }

    fun put(key: String, value: Float) {
        preferences.edit().apply {
            putFloat(key, value)
        }.apply()
    }
    fun putOrRemove(key: String, value: Float?) {
        if (value == null) remove(key) else put(key, value)
    }

    fun put(key: String, value: Set<String>) {
        preferences.edit().apply {
            putStringSet(key, value)
        }.apply()
    }

    fun getString(key: String, defaultValue: String? = null): String? {
        return try {
            preferences.getString(key, defaultValue)
        } catch (e: Exception) {
            defaultValue
        }
    }

    @Suppress("RemoveExplicitTypeArguments")
    fun getStringSet(key: String, defaultValue: HashSet<String>): HashSet<String> {
        return try {
            // Any exception, including a failed cast of the stored set to HashSet, yields
            // defaultValue.
            preferences.getStringSet(key, defaultValue) as HashSet<String>
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return try {
            // A key holding another type makes the read throw, which is caught here and turns into
            // defaultValue.
            preferences.getInt(key, defaultValue)
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return try {
            preferences.getLong(key, defaultValue)
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return try {
            preferences.getFloat(key, defaultValue)
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun getBool(key: String, defaultValue: Boolean = false): Boolean {
        return try {
            // A stored 1 gives true, while a stored 0 or 2 gives false. A missing key maps the
            // default to 1 or 0, so the default comes back unchanged.
            val iValue = getInt(key, if (defaultValue) 1 else 0)
            iValue == 1
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun putJson(key: String, o: Any?) {
        // A null object removes the key, so getJson then returns null.
        if (o != null) {
            val asString = Gson().toJson(o)
            put(key, asString)
        } else remove(key)
    }

    inline fun <reified T> getJson(key: String): T? {
        var obj: T? = null
        var sObj = getString(key) ?: ""
        // A missing or empty string yields null without parsing; a parse error is logged and null
        // is returned.
        return if (TextUtils.isEmpty(sObj)) null else {
            try {
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the full generic type, so a List<Foo>
                // parses into Foo items rather than maps.
                obj = gson.fromJson(sObj, object: TypeToken<T>() {}.type)
            } catch (e: Exception) {
                Log.e(javaClass.simpleName, "Error: ${e.localizedMessage}", e)
            }
            obj
        }
    }

    /**
     * Takes a raw Class, so generic element types are not captured here.
     */
    fun <T> getJson(key: String, c: Class<T>): T? {
        var obj: T? = null
        var sObj = getString(key) ?: ""
        return if (TextUtils.isEmpty(sObj)) null else {
            try {
                obj = Gson().fromJson(sObj, c)
            } catch (e: Exception) {
                Log.e(javaClass.simpleName, "Error: ${e.localizedMessage}", e)
            }
            obj
        }
    }

    fun remove(string: String) {
        preferences.edit().apply {
            remove(string)
        }.apply()
    }

    fun remove(vararg strings: String) {
        preferences.edit().apply {
            strings.forEach { remove(it) }
        }.apply()
    }

    fun removeAll() {
        preferences.also { pref ->
            pref.edit().apply {
                // Removals for every current key go into one editor and are applied together.
                pref.all.keys.forEach { key: String -> remove(key) }
            }.apply()
        }
    }

}

fun Activity.configAppLanguage(forcedLanguage: String) {
    val locale = Locale(forcedLanguage)
    Locale.setDefault(locale)
    val config = resources.configuration
    config.setLocale(locale)
    resources.updateConfiguration(config, resources.displayMetrics)
    // Updates the resources' configuration in place, then calls onConfigurationChanged directly so
    // the activity can react.
    onConfigurationChanged(config)
}


/**
 * Kotlin picks this more specific overload for AppCompatActivity receivers; the body matches the
 * Activity version.
 */
fun AppCompatActivity.configAppLanguage(forcedLanguage: String) {
    val locale = Locale(forcedLanguage)
    Locale.setDefault(locale)
    val config = resources.configuration
    config.setLocale(locale)
    resources.updateConfiguration(config, resources.displayMetrics)
    onConfigurationChanged(config)
}
