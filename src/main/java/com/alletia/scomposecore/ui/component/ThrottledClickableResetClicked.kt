/*
 * Builds a coroutine-scope suspend block that clears isClicked by setting it to false when
 * launched.
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal fun ThrottledClickableResetClicked(
    isClicked: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit {

    val resetClicked: suspend CoroutineScope.() -> Unit = {
        isClicked.value = false
    }
    return resetClicked
}
