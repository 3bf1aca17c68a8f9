/*
 * Stores the long captured at construction under the captured key name when invoked with mutable
 * preferences, as an edit transform.
 */
package com.alletia.tools

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences

internal class DSPreferencesPutLongLambda(
    private val key: kotlin.String,
    private val value: kotlin.Long
) : suspend (androidx.datastore.preferences.core.MutablePreferences) -> kotlin.Unit {
	override suspend fun invoke(p1: MutablePreferences) =
		p1.set(longPreferencesKey(key), value)
}
