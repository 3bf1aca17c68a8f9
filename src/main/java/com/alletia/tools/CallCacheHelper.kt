package com.alletia.tools

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.getJson
import com.alletia.skotlinextensions.md5
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Type

/**
 * This class allows to cache the responses of a call given its URL and body,
 * in order to avoid repeating an expensive call. It uses its own instance of SharedPreferences
 * to store the results.
 *
 * @param applicationContext Context to use
 * @param maxTime Maximum amount of time that the cached response can be stored, in milliseconds
 * @param identifier Name of the SharedPreferences instance to use. If this is set with a different name than
 * other CallCacheHelper instances in the same application, the cached responses will be stored in separate storages.
 */
open class CallCacheHelper(val applicationContext: Context, val maxTime: Long = 30000, val identifier: String = "callCache") : KPreferences() {
    /**
     * Each identifier names its own SharedPreferences file, so helpers with different identifiers
     * never see or clear each other's entries.
     */
    override val preferencesName: String
        get() = identifier
    override val appContext: Context
        get() = applicationContext

    private suspend fun isCached(url: String, body: String = ""): Boolean = withContext(Dispatchers.IO)
    {
        // The key is the hash of url and body joined with no separator, so "a"+"bc" and "ab"+"c"
        // share one entry; a null hash means nothing can be looked up.
        val urlHash = (url + body).md5() ?: return@withContext false
        if (contains(urlHash))
        {
            val gson = Gson()

            val customType: Type = object : TypeToken<CallCacheEntry>() {}.type

            // A missing or empty stored string is treated like unparseable JSON and yields null
            // rather than throwing.
            val json = getString(urlHash) ?: ""

            val responseEntity: CallCacheEntry? = if (TextUtils.isEmpty(json)) null else {
                try {
                    gson.fromJson<CallCacheEntry>(json, customType)
                } catch (e: Exception) {
                    Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
                    null
                }
            }

            if (responseEntity != null) {
                // Freshness is strict: with the default maxTime of 30000, an entry saved at t=1000
                // is fresh up to t=30999 and stale from t=31000.
                return@withContext System.currentTimeMillis() - responseEntity.timestamp < maxTime
            }
        }
        // Stale or unreadable entries are left in storage; they are only replaced by a later
        // setCache or removed by clearCache.
        return@withContext false
    }

    /**
     * Gets a cached response from the SharedPreferences, given the URL and optionally the body of a call.
     * Returns null if the given URL and body aren't cached for this instance.
     */
    suspend fun getCache(url: String, body: String = ""): String? = withContext(Dispatchers.IO)
    {
        // Same key rule as isCached; both must hash url and body identically or saved entries will
        // never be found.
        val urlHash = (url + body).md5() ?: return@withContext null
        if (contains(urlHash))
        {
            Log.i("CallCache[GetCache]", "[1] Cache found for $urlHash << $url << $body")
            val gson = Gson()

            val customType: Type = object : TypeToken<CallCacheEntry>() {}.type

            val json = getString(urlHash) ?: ""

            val responseEntity: CallCacheEntry? = if (TextUtils.isEmpty(json)) null else {
                try {
                    gson.fromJson<CallCacheEntry>(json, customType)
                } catch (e: Exception) {
                    Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
                    null
                }
            }

            if (responseEntity != null) {
                Log.d("CallCache[GetCache]","[2] $urlHash -> ${responseEntity.response}")
                val timeDiff = System.currentTimeMillis() - responseEntity.timestamp
                // Uses the same strict comparison as isCached, so both agree on whether an entry
                // is fresh.
                if(timeDiff < maxTime)
                {
                    Log.d("CallCache[GetCache]","[3] $urlHash -> Returning cached response for $url << ${responseEntity.response}")
                    return@withContext responseEntity.response
                }else Log.w("CallCache[GetCache]","[3] Stale cache for $urlHash -> $timeDiff >= $maxTime")
            }else Log.w("CallCache[GetCache]","[2] Could not parse cache for $urlHash << $url << $body")
        }else Log.w("CallCache[GetCache]","[1] No cache for $urlHash << $url << $body")
        // Absent, unparseable and stale entries all return null, so callers cannot tell these
        // cases apart.
        return@withContext null
    }

    /**
     * Saves the given response associated with the given URL and body of a call.
     * Returns null if no key could be computed for the call.
     */
    suspend fun setCache(url: String, body: String = "", response: String): Int? = withContext(Dispatchers.IO)
    {
        val urlHash = (url + body).md5() ?: return@withContext null
        Log.i("CallCache[SetCache]", "Saving cache for $urlHash: $response")
        // The timestamp is taken at save time, so every setCache restarts the maxTime window for
        // this key.
        put(urlHash, CallCacheEntry(System.currentTimeMillis(), response).getJson())
        // This read-back runs another IO lookup and decode on every save just to log the result.
        Log.i("CallCache[SetCache]","[$urlHash] Checking saved cache: ${isCached(url, body)}")
    }

    /**
     * Clears the cached response associated with the given URL and body of a call.
     */
    suspend fun clearCache(url: String, body: String = ""){
        withContext(Dispatchers.IO)
        {
            // If no key can be computed, nothing is removed and the call returns silently.
            val urlHash = (url + body).md5() ?: return@withContext
            remove(urlHash)
        }
    }

    /**
     * Clears all the stored responses for this CacheHelper.
     */
    suspend fun clearCache(){
        withContext(Dispatchers.IO)
        {
            // Removes everything under this identifier only; helpers with other identifiers keep
            // their entries.
            removeAll()
        }
    }
}
