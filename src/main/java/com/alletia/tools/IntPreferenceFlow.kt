/*
 * Exposes one optional Int from a Preferences flow; each collect starts a new collection of source
 * and emits that key's value for every snapshot.
 */
package com.alletia.tools

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntPreferenceFlow(
        private val source: Flow<Preferences>,
        private val key: String) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect(IntPreferenceFlowCollector(collector, key))
    }
}
