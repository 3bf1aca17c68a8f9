/*
 * Derives a read-only StateFlow from another without launching a coroutine. value and replayCache
 * call transform afresh on each read. Collectors receive the source's values mapped, with
 * consecutive equal results dropped.
 */
package com.alletia.tools

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * A StateFlow whose value is always transform of this one's, with no scope of its own.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
fun <T, R> StateFlow<T>.mapState(transform: (T) -> R): StateFlow<R> {
    val source = this
    return object : StateFlow<R> {
        override val value: R
            get() = transform(source.value)
        override val replayCache: List<R>
            get() = listOf(value)

        /**
         * Collecting a StateFlow never completes normally, so awaitCancellation only satisfies the
         * Nothing return type and suspends until the collector is cancelled.
         */
        override suspend fun collect(collector: FlowCollector<R>): Nothing {
            source.map(transform).distinctUntilChanged().collect(collector)
            awaitCancellation()
        }
    }
}
