/*
 * Collector behind the defaulted Boolean flow; it casts each incoming value to Preferences and
 * forwards one non-null Boolean.
 */
package com.alletia.tools

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanPreferenceFlowWithDefaultCollector<T>(
        private val downstream: FlowCollector<Boolean>,
        private val key: String,
        private val defaultValue: Boolean) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        // If the snapshot has no entry for key, defaultValue is emitted, so a default of true
        // yields true until a value is stored.
        downstream.emit(prefs[booleanPreferencesKey(key)] ?: defaultValue)
    }
}
