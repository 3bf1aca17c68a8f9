package com.alletia.tools

/** Maps each preferences snapshot to the long stored under [key], or null when unset. */
class DSPreferencesLongFlow constructor(
	private val upstream: kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>, private val key: kotlin.String
) : kotlinx.coroutines.flow.Flow<kotlin.Long?> {
	/**
	 * A new collector is built per collect call, so each collection reads its own key; collecting
	 * twice subscribes upstream twice.
	 */
	override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Long?>) =
		upstream.collect(com.alletia.tools.DSPreferencesLongFlowCollector(collector, key))
}
