/*
 * Wraps an index callback as a no-argument function that reports -1.
 */
package com.alletia.scomposecomponents.components

class PieGraphIndexClick(private val indexClicked: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        indexClicked(-1)
    }
}
