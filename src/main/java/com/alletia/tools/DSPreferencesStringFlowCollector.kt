/*
 * Turns each preferences snapshot emitted upstream into the string under one key name and forwards
 * it to the downstream collector.
 */
package com.alletia.tools

class DSPreferencesStringFlowCollector constructor(
	private val downstream: kotlinx.coroutines.flow.FlowCollector<kotlin.String?>,
	private val key: kotlin.String
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
	override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
		// A snapshot without that key emits null.
		downstream.emit(value[androidx.datastore.preferences.core.stringPreferencesKey(key)])
	}
}
