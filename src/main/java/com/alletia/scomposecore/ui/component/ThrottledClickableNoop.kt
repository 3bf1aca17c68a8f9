/*
 * A shared click action whose invoke does nothing at all.
 */
package com.alletia.scomposecore.ui.component

internal val ThrottledClickableNoop: () -> Unit = object : () -> Unit {

    override fun invoke() {
    }
}
