/*
 * Shows a clear-text icon button that appears and disappears through AnimatedVisibility, in two
 * variants. The first reads and writes a MutableState<String> itself: it is visible while
 * isNotEmpty() holds for the state, and a click empties the state. The second holds no state: the
 * caller passes visibility, the click handler, modifier, icon and transitions. In both, a null
 * tint or color draws the icon without a tint argument.
 */
package com.alletia.scomposecomponents.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.alletia.scomposecore.ui.component.autocompleteTo
import com.alletia.scomposecore.ui.component.images.ResourceImage
import com.alletia.scomposecore.ui.component.isNotEmpty
import com.alletia.scomposecomponents.R

@Composable
fun TextClearer(
    mutableState: MutableState<String>,
    tint: Color? = null,
    animated: Boolean = true
) {
    AnimatedVisibility(visible = mutableState.isNotEmpty()) {
        // The lambda is keyed on animated and mutableState, so it is rebuilt only when the flag
        // changes or a different state instance is passed.
        val onClick = remember<() -> Unit>(animated, mutableState) {
            {
                // When animated is true, the clear goes through autocompleteTo with an empty
                // target; when it is false, the value is set to an empty string at once.
                if (animated) {
                    mutableState.autocompleteTo("")
                } else {
                    mutableState.value = ""
                }
            }
        }

        IconButton(onClick = onClick) {
            // A null tint leaves out the tint argument, so ResourceImage uses its own default.
            if (tint == null) {
                ResourceImage(imageRes = R.drawable.ic_textclearer_eliminar)
            } else {
                ResourceImage(
                    imageRes = R.drawable.ic_textclearer_eliminar,
                    tint = tint
                )
            }
        }
    }
}

@Composable
fun TextClearer(
    visible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color? = null,
    @DrawableRes iconRes: Int = R.drawable.ic_textclearer_eliminar,
    enter: EnterTransition = fadeIn().plus(expandHorizontally()),
    exit: ExitTransition = shrinkHorizontally().plus(fadeOut()),
) {
    // By default the button fades in while expanding horizontally, and shrinks while fading out.
    AnimatedVisibility(visible = visible, enter = enter, exit = exit) {
        IconButton(onClick = onClick, modifier = modifier) {
            if (color == null) {
                ResourceImage(imageRes = iconRes)
            } else {
                ResourceImage(imageRes = iconRes, tint = color)
            }
        }
    }
}
