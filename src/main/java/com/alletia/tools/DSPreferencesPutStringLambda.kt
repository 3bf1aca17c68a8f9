/*
 * Holds a key name and a string, and on invocation writes that string into the given mutable
 * preferences, replacing any previous entry.
 */
package com.alletia.tools

internal class DSPreferencesPutStringLambda (
    private val key: kotlin.String,
    private val value: kotlin.String
) : suspend (androidx.datastore.preferences.core.MutablePreferences) -> kotlin.Unit {
	override suspend fun invoke(p1: androidx.datastore.preferences.core.MutablePreferences) =
		p1.set(androidx.datastore.preferences.core.stringPreferencesKey(key), value)
}
