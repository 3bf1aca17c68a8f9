/*
 * Adapts a plain function into a LiveData Observer, passing every changed value straight to it.
 */
package com.alletia.clubin

import androidx.lifecycle.Observer

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Observers wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    /**
     * Hashes the wrapped function, matching equals, so equal wrappers share a hash.
     */
    override fun hashCode(): Int = function.hashCode()
}
