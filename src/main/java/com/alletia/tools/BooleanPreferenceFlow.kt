/*
 * Exposes one optional Boolean from a Preferences flow; each collect starts a new collection of
 * source and emits that key's value for every snapshot.
 */
package com.alletia.tools

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanPreferenceFlow(
        private val source: Flow<Preferences>,
        private val key: String) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(BooleanPreferenceFlowCollector(collector, key))
    }
}
