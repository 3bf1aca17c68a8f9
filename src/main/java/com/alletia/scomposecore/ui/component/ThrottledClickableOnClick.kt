/*
 * Wraps onClick in a new function object that forwards each invocation to it.
 */
package com.alletia.scomposecore.ui.component

internal fun ThrottledClickableOnClick(
    onClick: () -> Unit
): () -> Unit {
    val onClickAction = object : () -> Unit {

        override fun invoke() {
            onClick.invoke()
        }
    }
    return onClickAction
}
