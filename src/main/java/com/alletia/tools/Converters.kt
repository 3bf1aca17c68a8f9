/*
 * Converts nullable Dates to and from epoch-millisecond timestamps, and lists of strings, ints or
 * string pairs to and from JSON text. Null input gives null output; the parsing methods also
 * return null for an empty string or unreadable JSON, logging the exception instead of throwing.
 */
package com.alletia.tools

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.getJson
import java.lang.reflect.Type
import java.util.Date

class Converters
{
    fun fromTimestamp(value: Long?): Date?
    {
        // Date(it) reads the value as milliseconds since the epoch, so 0 gives the epoch instant.
        return value?.let { Date(it) }
    }

    fun dateToTimestamp(date: Date?): Long?
    {
        return date?.time
    }

    fun fromStringList(value: List<String>?): String?
    {
        return value?.getJson()
    }

    fun fromIntList(value: List<Int>?): String?
    {
        return value?.getJson()
    }

    fun fromPairList(list: List<Pair<String, String>>?): String?
    {
        return list?.getJson()
    }

    fun stringToStringList(value: String?): List<String>?
    {
        val gson = Gson()
        val listType: Type = object : TypeToken<List<String?>?>() {}.type
        // TextUtils.isEmpty is true for both null and "", so either returns null before Gson runs.
        return if (TextUtils.isEmpty(value)) null else try {
            gson.fromJson<List<String>>(value, listType)
        }
        catch (e: Exception)
        {
            Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
            null
        }
    }

    fun stringToIntList(value: String?): List<Int>?
    {
        val gson = Gson()
        val listType: Type = object : TypeToken<List<Int?>?>() {}.type
        return if (TextUtils.isEmpty(value)) null else try {
            gson.fromJson<List<Int>>(value, listType)
        }
        catch (e: Exception)
        {
            Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
            null
        }
    }

    fun toPairList(value: String?): List<Pair<String, String>>?
    {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson can build Pair elements.
        val listType: Type = object : TypeToken<List<Pair<String, String>?>?>() {}.type
        return if (TextUtils.isEmpty(value)) null else try {
            gson.fromJson<List<Pair<String, String>>>(value, listType)
        }
        catch (e: Exception)
        {
            Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
            null
        }
    }
}
