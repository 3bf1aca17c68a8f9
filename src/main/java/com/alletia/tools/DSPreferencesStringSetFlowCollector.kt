/*
 * For every preferences snapshot it receives, forwards the string set stored under one key name to
 * the downstream collector.
 */
package com.alletia.tools

class DSPreferencesStringSetFlowCollector constructor(
	private val downstream: kotlinx.coroutines.flow.FlowCollector<kotlin.collections.Set<kotlin.String>?>,
	private val key: kotlin.String
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
	override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
		// A snapshot without that key emits null.
		downstream.emit(value[androidx.datastore.preferences.core.stringSetPreferencesKey(key)])
	}
}
