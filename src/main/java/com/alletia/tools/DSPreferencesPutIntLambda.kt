/*
 * Writes a fixed int under a fixed key name whenever it is invoked on mutable preferences.
 */
package com.alletia.tools

internal class DSPreferencesPutIntLambda (
    private val key: kotlin.String,
    private val value: kotlin.Int
) : suspend (androidx.datastore.preferences.core.MutablePreferences) -> kotlin.Unit {
	/**
	 * Overwrites any earlier value under that key.
	 */
	override suspend fun invoke(p1: androidx.datastore.preferences.core.MutablePreferences) =
		p1.set(androidx.datastore.preferences.core.intPreferencesKey(key), value)
}
