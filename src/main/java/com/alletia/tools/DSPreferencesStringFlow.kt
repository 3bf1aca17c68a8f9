package com.alletia.tools

/** Maps each preferences snapshot to the string stored under [key], or null when unset. */
class DSPreferencesStringFlow constructor(
	private val upstream: kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>, private val key: kotlin.String
) : kotlinx.coroutines.flow.Flow<kotlin.String?> {
	/**
	 * Each collection wraps the caller in a fresh collector, so concurrent collections share no
	 * state beyond upstream.
	 */
	override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.String?>) =
		upstream.collect(com.alletia.tools.DSPreferencesStringFlowCollector(collector, key))
}
