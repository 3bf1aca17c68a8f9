/*
 * Turns each Preferences snapshot into the Boolean stored under key, and emits null when the key
 * is absent.
 */
package com.alletia.tools

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanPreferenceFlowCollector<T>(
        private val downstream: FlowCollector<Boolean?>,
        private val key: String) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if the source emits anything other than Preferences.
        val prefs = value as Preferences
        downstream.emit(prefs[booleanPreferencesKey(key)])
    }
}
