/*
 * Sets one boolean preference when invoked on mutable preferences, matching the suspend transform
 * shape that DataStore's edit accepts.
 */
package com.alletia.tools

internal class DSPreferencesPutBooleanLambda(
    private val key: kotlin.String,
    private val value: kotlin.Boolean
) : suspend (androidx.datastore.preferences.core.MutablePreferences) -> kotlin.Unit {
	override suspend fun invoke(p1: androidx.datastore.preferences.core.MutablePreferences) =
		p1.set(
			androidx.datastore.preferences.core.booleanPreferencesKey(key),
			value
		)
}
