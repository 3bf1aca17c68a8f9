/*
 * Turns each Preferences snapshot into the Int stored under key, and emits null when absent.
 */
package com.alletia.tools

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IntPreferenceFlowCollector<T>(
        private val downstream: FlowCollector<Int?>,
        private val key: String) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if the source emits anything other than Preferences.
        val prefs = value as Preferences
        downstream.emit(prefs[intPreferencesKey(key)])
    }
}
