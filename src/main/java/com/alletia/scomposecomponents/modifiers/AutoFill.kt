/*
 * Ties a composable to the platform autofill service. It builds an autofill node for the given
 * types and adds it to the autofill tree. It keeps the node's bounding box in window coordinates
 * as layout changes, and requests or cancels autofill as focus comes and goes. Filled text arrives
 * through onFill.
 */
package com.alletia.scomposecomponents.modifiers

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

/**
 * Modifier to handle autofill
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit,
) = composed {
    val autofill = LocalAutofill.current
    val node = AutofillNode(
        autofillTypes = autofillTypes,
        onFill = onFill
    )
    LocalAutofillTree.current += node

    this
        .onGloballyPositioned { coordinates ->
            node.boundingBox = coordinates.boundsInWindow()
        }
        .onFocusChanged { focusState ->
            autofill?.run {
                // This runs only when LocalAutofill gives a service. Gaining focus asks for
                // suggestions for this node, and losing focus cancels them.
                if (focusState.isFocused) {
                    requestAutofillForNode(node)
                } else {
                    cancelAutofillForNode(node)
                }
            }
        }
}
