/*
 * Receives each preferences snapshot from an upstream flow and passes downstream the long stored
 * under one key name.
 */
package com.alletia.tools

class DSPreferencesLongFlowCollector constructor(
	private val downstream: kotlinx.coroutines.flow.FlowCollector<kotlin.Long?>, private val key: kotlin.String
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
	override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
		// A snapshot without that key yields null.
		downstream.emit(value[androidx.datastore.preferences.core.longPreferencesKey(key)])
	}
}
