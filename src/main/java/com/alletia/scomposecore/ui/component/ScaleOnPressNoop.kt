/*
 * A shared press callback that ignores the pressed flag.
 */
package com.alletia.scomposecore.ui.component

internal val ScaleOnPressNoop: (Boolean) -> Unit = object : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
    }
}
