/*
 * Turns each Preferences snapshot into the Float stored under key, and emits null when absent.
 */
package com.alletia.tools

import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class FloatPreferenceFlowCollector<T>(
        private val downstream: FlowCollector<Float?>,
        private val key: String) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if the source emits anything other than Preferences.
        val prefs = value as Preferences
        downstream.emit(prefs[floatPreferencesKey(key)])
    }
}
