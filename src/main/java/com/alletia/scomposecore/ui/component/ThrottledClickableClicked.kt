/*
 * Returns a callback that passes a fresh wrapper of onClick to clicked, which decides whether to
 * run it.
 */
package com.alletia.scomposecore.ui.component

internal fun ThrottledClickableClicked(
    clicked: (() -> Unit) -> Unit,
    onClick: () -> Unit
): () -> Unit {
    val clickAction = object : () -> Unit {

        override fun invoke() {
            clicked.invoke(ThrottledClickableOnClick(onClick))
        }
    }
    return clickAction
}
