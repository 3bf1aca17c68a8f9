package com.alletia.tools

/** Maps each preferences snapshot to the string set stored under [key], or null when unset. */
class DSPreferencesStringSetFlow constructor(
	private val upstream: kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>,
	private val key: kotlin.String
) : kotlinx.coroutines.flow.Flow<kotlin.collections.Set<kotlin.String>?> {
	/**
	 * Each collect wraps the caller in its own collector; nothing is cached, so every snapshot is
	 * re-read from upstream.
	 */
	override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.collections.Set<kotlin.String>?>) =
		upstream.collect(com.alletia.tools.DSPreferencesStringSetFlowCollector(collector, key))
}
