/*
 * Draws a tinted overlay that passes taps to a callback, plus variants that fade it in and out
 * through FadeVisibility. The MutableState overload hides itself on tap by writing false to the
 * state it was given.
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun Shadow(
    modifier: Modifier = Modifier,
    // Semi-transparent black
    color: Color = Color(0x88000000),
    onClick: () -> Unit = {}
) {
    // Enabled is passed as true in every case, so this overlay offers no way to turn its click
    // handling off.
    Spacer(modifier = modifier
        .background(color)
        .noRippleClickable(enabled = true, onClick = onClick))
}

@Composable
fun FadeShadow(
    visible: Boolean,
    modifier: Modifier = Modifier,
    duration: Int = 350,
    color: Color = Color(0x88000000),
    onClick: () -> Unit = {}
) {
    FadeVisibility(visible = visible, modifier, duration) {
        // The caller's modifier goes to FadeVisibility, while the overlay fills whatever size that
        // container gives it.
        Shadow(modifier = Modifier.fillMaxSize(), color = color, onClick = onClick)
    }
}

@Composable
fun FadeShadow(
    visible: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    duration: Int = 350,
    color: Color = Color(0x88000000)
) {
    FadeVisibility(visible = visible.value, modifier, duration) {
        Shadow(modifier = Modifier.fillMaxSize(), color = color) {
            // Tapping sets the caller's state to false, so the next recomposition passes visible
            // as false and the overlay fades out.
            visible.value = false
        }
    }
}
