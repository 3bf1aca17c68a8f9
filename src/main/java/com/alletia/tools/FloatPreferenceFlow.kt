/*
 * Exposes one optional Float from a Preferences flow; each collect starts a new collection of
 * source and emits that key's value for every snapshot.
 */
package com.alletia.tools

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FloatPreferenceFlow(
        private val source: Flow<Preferences>,
        private val key: String) : Flow<Float?> {
    override suspend fun collect(collector: FlowCollector<Float?>) {
        source.collect(FloatPreferenceFlowCollector(collector, key))
    }
}
