/*
 * A shared press callback that ignores the pressed flag.
 */
package com.alletia.scomposecore.ui.component

private object ShadowOnPressNoop : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Nothing
    }
}
