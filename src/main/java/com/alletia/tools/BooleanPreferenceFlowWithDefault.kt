/*
 * Works like the optional Boolean flow but never emits null: each snapshot from source becomes the
 * key's Boolean, or defaultValue when the key is missing.
 */
package com.alletia.tools

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanPreferenceFlowWithDefault(
        private val source: Flow<Preferences>,
        private val key: String,
        private val defaultValue: Boolean) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanPreferenceFlowWithDefaultCollector(collector, key, defaultValue))
    }
}
