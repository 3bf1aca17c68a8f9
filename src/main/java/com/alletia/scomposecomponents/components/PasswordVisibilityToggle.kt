/*
 * Draws a tappable circular icon by handing the raw animation resource pass to SLottie, with a
 * progress of 1 when visible and 0.5 when hidden. A second overload adapts a MutableState to the
 * callback form.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.alletia.scomposecomponents.R

@Composable
fun PasswordVisibilityToggle(
    visible: Boolean,
    onVisibleChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    size: Dp = 44.dp,
    padding: Dp = 4.dp
) {
    // Size and clip come before clickable, so taps and ripple cover the whole circle; the padding
    // after clickable only insets the animation.
    SLottie(
        rawRes = R.raw.pass,
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .clickable { onVisibleChanged(!visible) }
            .padding(padding),
        color = color,
        iterations = Int.MAX_VALUE,
        progress = { if (visible) 1f else .5f }
    )
}

@Composable
fun PasswordVisibilityToggle(
    isVisible: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    size: Dp = 44.dp,
    padding: Dp = 4.dp
) {
    // Writes the toggled value back into the caller's state, so that state holds the visibility.
    PasswordVisibilityToggle(
        visible = isVisible.value,
        onVisibleChanged = { isVisible.value = it },
        modifier = modifier,
        color = color,
        size = size,
        padding = padding
    )
}
