/*
 * Writes the captured string set under the captured key name into the mutable preferences it is
 * invoked with.
 */
package com.alletia.tools

internal class DSPreferencesPutStringSetLambda(
    private val key: kotlin.String,
    private val value: kotlin.collections.Set<kotlin.String>
) : suspend (androidx.datastore.preferences.core.MutablePreferences) -> kotlin.Unit {
	override suspend fun invoke(p1: androidx.datastore.preferences.core.MutablePreferences) =
		p1.set(
			androidx.datastore.preferences.core.stringSetPreferencesKey(key),
			value
		)
}
