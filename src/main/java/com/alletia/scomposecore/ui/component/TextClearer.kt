/*
 * Shows a 24 dp tappable clear icon that animates in and out of view. The first overload takes a
 * MutableState<String> and empties it on tap, either directly or through autocompleteTo. The
 * second only reports taps through onClick and leaves visibility, icon and transitions to the
 * caller. Both switch between two ResourceImage calls so that a null tint leaves ResourceImage's
 * own tint default in place.
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alletia.scomposecore.R
import com.alletia.scomposecore.ui.component.images.ResourceImage

@Composable
fun TextClearer(
    mutableState: MutableState<String>,
    tint: Color?,
    animated: Boolean = true
) {
    // Visibility follows the text state itself, so the icon leaves once its tap clears the text.
    // AnimatedVisibility's default transitions apply here.
    AnimatedVisibility(visible = mutableState.isNotEmpty()) {
        if (tint != null) {
            ResourceImage(
                resId = R.drawable.ic_textclearer_eliminar,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        // When animated is true, clearing goes through autocompleteTo with an
                        // empty target. Otherwise "" is written at once.
                        if (animated) {
                            mutableState.autocompleteTo("")
                        } else {
                            mutableState.value = ""
                        }
                    },
                tint = tint
            )
        } else {
            // Same icon and click handling but with no tint argument, so ResourceImage's default
            // applies.
            ResourceImage(
                resId = R.drawable.ic_textclearer_eliminar,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        if (animated) {
                            mutableState.autocompleteTo("")
                        } else {
                            mutableState.value = ""
                        }
                    }
            )
        }
    }
}

@Composable
fun TextClearer(
    visible: Boolean,
    onClick: () -> Unit,
    tint: Color? = null,
    iconRes: Int = R.drawable.ic_textclearer_eliminar,
    enter: EnterTransition = fadeIn() + expandHorizontally(),
    exit: ExitTransition = shrinkHorizontally() + fadeOut()
) {
    // Unlike the first overload, this one applies the caller's transitions. The defaults fade in
    // while expanding horizontally and shrink horizontally while fading out.
    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit
    ) {
        if (tint != null) {
            ResourceImage(
                resId = iconRes,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onClick() },
                tint = tint
            )
        } else {
            ResourceImage(
                resId = iconRes,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onClick() }
            )
        }
    }
}
