/*
 * Turns each Preferences snapshot into the Double stored under key, and emits null when the key is
 * absent.
 */
package com.alletia.tools

import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class DoublePreferenceFlowCollector<T>(
        private val downstream: FlowCollector<Double?>,
        private val key: String) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if the source emits anything other than Preferences.
        val prefs = value as Preferences
        downstream.emit(prefs[doublePreferencesKey(key)])
    }
}
