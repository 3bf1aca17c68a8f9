/*
 * Wraps a click lambda in a class that is itself a no-argument function.
 */
package com.alletia.scomposecomponents.components

class OnClickWrapper(private val onClick: () -> Unit) : () -> Unit {

    override operator fun invoke() {
        onClick.invoke()
    }
}
