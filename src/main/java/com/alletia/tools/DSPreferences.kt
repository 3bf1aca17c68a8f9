package com.alletia.tools

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.alletia.skotlinextensions.background
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

public class DSPreferences(public val context: Context, public val name: String) {
    /**
     * preferencesDataStore keeps one DataStore per Context for this delegate, and DataStore allows
     * only one active instance per file; two DSPreferences with the same name in one process each
     * create a delegate for the same file, which DataStore rejects when both are used.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name)

    /**
     * Resolved lazily so the file is not opened until the first read or write; after that every
     * call shares this same instance.
     */
    public val store: DataStore<Preferences> by lazy {
        context.dataStore
    }

    /**
     * Find out if the DataStore includes any preferences stored using the specified Int key
     * */
    public suspend fun containsInt (key: String): Boolean {
        // Keys are typed, so a value written with put(key, Long) is not reported here even though
        // the name matches; each contains* method only sees values written with its own type.
        return store.data.first().toPreferences().contains(intPreferencesKey(key))
    }

    /**
     * Find out if the DataStore includes any preferences stored using the specified Boolean key
     * */
    public suspend fun containsBoolean (key: String): Boolean {
        return store.data.first().toPreferences().contains(booleanPreferencesKey(key))
    }

    /**
     * Find out if the DataStore includes any preferences stored using the specified Double key
     * */
    public suspend fun containsDouble (key: String): Boolean {
        return store.data.first().toPreferences().contains(doublePreferencesKey(key))
    }

    /**
     * Find out if the DataStore includes any preferences stored using the specified Float key
     * */
    public suspend fun containsFloat (key: String): Boolean {
        return store.data.first().toPreferences().contains(floatPreferencesKey(key))
    }

    /**
     * Find out if the DataStore includes any preferences stored using the specified Long key
     * */
    public suspend fun containsLong (key: String): Boolean {
        return store.data.first().toPreferences().contains(longPreferencesKey(key))
    }

    /**
     * Find out if the DataStore includes any preferences stored using the specified String key
     * */
    public suspend fun containsString (key: String): Boolean {
        return store.data.first().toPreferences().contains(stringPreferencesKey(key))
    }

    /**
     * Find out if the DataStore includes any preferences stored using the specified StringSet key
     * */
    public suspend fun containsStringSet (key: String): Boolean {
        return store.data.first().toPreferences().contains(stringSetPreferencesKey(key))
    }

    /**
     * Add or modify a preference stored using the specified Int key
     * */
    public suspend fun put (key: String, value: Int) {
        // edit runs as one atomic read-modify-write and suspends until the change is persisted, so
        // a read made after this returns sees the new value.
        store.edit { it[intPreferencesKey(key)] = value }
    }

    /**
     * Add or modify a preference stored using the specified Boolean key
     * */
    public suspend fun put (key: String, value: Boolean) {
        store.edit { it[booleanPreferencesKey(key)] = value }
    }

    /**
     * Add or modify a preference stored using the specified Double key
     * */
    public suspend fun put (key: String, value: Double) {
        store.edit { it[doublePreferencesKey(key)] = value }
    }

    /**
     * Add or modify a preference stored using the specified Float key
     * */
    public suspend fun put (key: String, value: Float) {
        store.edit { it[floatPreferencesKey(key)] = value }
    }

    /**
     * Add or modify a preference stored using the specified Long key
     * */
    public suspend fun put (key: String, value: Long) {
        store.edit { it[longPreferencesKey(key)] = value }
    }

    /**
     * Add or modify a preference stored using the specified String key
     * */
    public suspend fun put (key: String, value: String) {
        store.edit { it[stringPreferencesKey(key)] = value }
    }

    /**
     * Add or modify a preference stored using the specified StringSet key
     * */
    public suspend fun put (key: String, value: Set<String>) {
        // The whole set replaces any set stored under this key; nothing is merged with the stored
        // entries.
        store.edit { it[stringSetPreferencesKey(key)] = value }
    }

    /**
     * Launch a Background Job that add or modify a preference stored using the specified Int key
     * */
    public fun putBackground (key: String, value: Int): Job{
        // The returned Job finishes when the write is persisted; join it before reading if the
        // read must see the new value, because the write runs concurrently with the caller.
        return background {
            put(key, value)
        }
    }

    /**
     * Launch a Background Job that add or modify a preference stored using the specified Boolean key
     * */
    public fun putBackground (key: String, value: Boolean): Job{
        return background {
            put(key, value)
        }
    }

    /**
     * Launch a Background Job that add or modify a preference stored using the specified Double key
     * */
    public fun putBackground (key: String, value: Double): Job{
        return background {
            put(key, value)
        }
    }

    /**
     * Launch a Background Job that add or modify a preference stored using the specified Float key
     * */
    public fun putBackground (key: String, value: Float): Job{
        return background {
            put(key, value)
        }
    }

    /**
     * Launch a Background Job that add or modify a preference stored using the specified Long key
     * */
    public fun putBackground (key: String, value: Long): Job{
        return background {
            put(key, value)
        }
    }

    /**
     * Launch a Background Job that add or modify a preference stored using the specified String key
     * */
    public fun putBackground (key: String, value: String): Job{
        return background {
            put(key, value)
        }
    }

    /**
     * Launch a Background Job that add or modify a preference stored using the specified StringSet key
     * */
    public fun putBackground (key: String, value: Set<String>): Job{
        return background {
            put(key, value)
        }
    }

    /**
     * Read the preference stored using the specified Int key
     * Suspends Coroutine.
     * @return The value of the preference or defaultValue if its not present
     */
    public suspend fun getInt (key: String, defaultValue: Int): Int{
        // Reads a single snapshot through first(), so later writes are not seen; if the key holds
        // a value of another type, the typed lookup finds nothing and defaultValue is returned.
        return store.data.first()[intPreferencesKey(key)] ?: defaultValue
    }

    /**
     * Read the preference stored using the specified Boolean key
     * Suspends Coroutine.
     * @return The value of the preference or defaultValue if its not present
     */
    public suspend fun getBoolean (key: String, defaultValue: Boolean): Boolean{
        return store.data.first()[booleanPreferencesKey(key)] ?: defaultValue
    }

    /**
     * Read the preference stored using the specified Double key
     * Suspends Coroutine.
     * @return The value of the preference or defaultValue if its not present
     */
    public suspend fun getDouble (key: String, defaultValue: Double): Double{
        return store.data.first()[doublePreferencesKey(key)] ?: defaultValue
    }

    /**
     * Read the preference stored using the specified Float key
     * Suspends Coroutine.
     * @return The value of the preference or defaultValue if its not present
     */
    public suspend fun getFloat (key: String, defaultValue: Float): Float{
        return store.data.first()[floatPreferencesKey(key)] ?: defaultValue
    }

    /**
     * Read the preference stored using the specified Long key
     * Suspends Coroutine.
     * @return The value of the preference or defaultValue if its not present
     */
    public suspend fun getLong (key: String, defaultValue: Long): Long{
        return store.data.first()[longPreferencesKey(key)] ?: defaultValue
    }

    /**
     * Read the preference stored using the specified String key
     * Suspends Coroutine.
     * @return The value of the preference or defaultValue if its not present
     */
    public suspend fun getString (key: String, defaultValue: String): String{
        return store.data.first()[stringPreferencesKey(key)] ?: defaultValue
    }

    /**
     * Read the preference stored using the specified StringSet key
     * Suspends Coroutine.
     * @return The value of the preference or defaultValue if its not present
     */
    public suspend fun getStringSet (key: String, defaultValue: Set<String> = setOf()): Set<String>{
        // With no defaultValue given, a missing key yields an empty set, so an absent key and a
        // stored empty set cannot be told apart here.
        return store.data.first()[stringSetPreferencesKey(key)] ?: defaultValue
    }

    /**
     * Returns an Int {Flow} of the requested key.
     * If the key does not exist the returning Flow will emit null
     * */
    public fun flowOfInt (key: String): Flow<Int?> {
        // The Flow is cold and emits the current value on collection and again on every change to
        // the store, including changes to other keys, so the same value can arrive repeatedly
        // unless the collector filters it.
        return store.data.map { it[intPreferencesKey(key)] }
    }

    /**
     * Returns a Boolean {Flow} of the requested key.
     * If the key does not exist the returning Flow will emit null
     * */
    public fun flowOfBoolean (key: String): Flow<Boolean?> {
        return store.data.map { it[booleanPreferencesKey(key)] }
    }

    /**
     * Returns a Boolean {Flow} of the requested key.
     * If the key does not exist the returning Flow will Emit the default value
     * */
    public fun flowOfBoolean (key: String, defaultValue: Boolean): Flow<Boolean> {
        // Unlike the single-argument overload, this never emits null: a missing key or a value of
        // another type maps to defaultValue on every emission.
        return store.data.map { it[booleanPreferencesKey(key)] ?: defaultValue }
    }

    /**
     * Returns a Double {Flow} of the requested key.
     * If the key does not exist the returning Flow will emit null
     * */
    public fun flowOfDouble (key: String): Flow<Double?> {
        return store.data.map { it[doublePreferencesKey(key)] }
    }

    /**
     * Returns a Float {Flow} of the requested key.
     * If the key does not exist the returning Flow will emit null
     * */
    public fun flowOfFloat (key: String): Flow<Float?> {
        return store.data.map { it[floatPreferencesKey(key)] }
    }

    /**
     * Returns a Long {Flow} of the requested key.
     * If the key does not exist the returning Flow will emit null
     * */
    public fun flowOfLong (key: String): Flow<Long?> {
        return store.data.map { it[longPreferencesKey(key)] }
    }

    /**
     * Returns a String {Flow} of the requested key.
     * If the key does not exist the returning Flow will emit null
     * */
    public fun flowOfString (key: String): Flow<String?> {
        return store.data.map { it[stringPreferencesKey(key)] }
    }

    /**
     * Returns a StringSet {Flow} of the requested key.
     * If the key does not exist the returning Flow will emit null
     * */
    public fun flowOfStringSet (key: String): Flow<Set<String>?> {
        return store.data.map { it[stringSetPreferencesKey(key)] }
    }
}
