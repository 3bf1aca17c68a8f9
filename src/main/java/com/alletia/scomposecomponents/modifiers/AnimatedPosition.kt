/*
 * Turns a list of window-dependent layout targets into an offset and size modifier. It picks the
 * first condition that fits the window size and fold state and passes it to
 * animatedPositionEffect, together with setters for its local state. Offset, width and height then
 * animate toward whatever values that effect writes. Layout callbacks feed the measured size and a
 * placed flag back into the effect's keys.
 */
package com.alletia.scomposecomponents.modifiers

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.alletia.scomposecomponents.helpers.FoldState
import com.alletia.scomposecore.ui.WindowSize
import com.alletia.scomposecore.ui.modifiers.conditional

import kotlinx.collections.immutable.ImmutableList

fun Modifier.animatedPosition(
    boxWithConstraintsScope: BoxWithConstraintsScope,
    conditions: ImmutableList<LayoutDataAndCondition>,
    windowSize: WindowSize,
    foldState: FoldState = FoldState.NORMAL,
    animationSpec: AnimationSpec<Dp> = tween(450),
    tag: String = "AnimatedPosition",
    onGloballyPositioned: (LayoutCoordinates) -> Unit
) = composed {
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()

    // Becomes true at the first global positioning and then stays true; as an effect key it
    // relaunches the effect once the element has been placed.
    var decided by remember { mutableStateOf(false) }
    // Chooses between animationSpec and an instant tween(0) for all four animations, so new
    // targets are snapped to while it is false.
    var animate by remember { mutableStateOf(false) }
    // Last size reported by onSizeChanged; null until the first measurement.
    var size by remember { mutableStateOf<IntSize?>(null) }

    // Targets written by the effect; 0.dp also serves as the unset value tested in the modifier
    // chain below.
    var offsetX by remember { mutableStateOf(0.dp) }
    var offsetY by remember { mutableStateOf(0.dp) }
    var width by remember { mutableStateOf(0.dp) }
    var height by remember { mutableStateOf(0.dp) }
    var alignment by remember { mutableStateOf(Alignment.TopStart) }

    val offXAnimated by animateDpAsState(offsetX, if (animate) animationSpec else tween(0))
    val offYAnimated by animateDpAsState(offsetY, if (animate) animationSpec else tween(0))
    val widthAnimated by animateDpAsState(width, if (animate) animationSpec else tween(0))
    val heightAnimated by animateDpAsState(height, if (animate) animationSpec else tween(0))

    // Layout data of the first condition that fits the current window
    val layoutData by remember(conditions, windowSize, foldState) {
        // Null when conditions is empty or none fits; recomputed when conditions, windowSize or
        // foldState change.
        derivedStateOf {
            conditions
                .find { it.fits(windowSize, foldState) }
                ?.layoutData
        }
    }

    // A change to any key cancels the running effect and starts a new one. The setters for size,
    // offsets, width and height write keys, so a changed value written through them relaunches it,
    // while alignment and animate are not keys.
    LaunchedEffect(decided, layoutData, size, offsetX, offsetY, width, height) {
        animatedPositionEffect(
            layoutData = layoutData,
            boxWithConstraintsScope = boxWithConstraintsScope,
            density = density,
            tag = tag,
            coroutineScope = coroutineScope,
            alignment = { alignment = it },
            width = { width = it },
            height = { height = it },
            intSize = { size = it },
            offsetX = { offsetX = it },
            offsetY = { offsetY = it },
            currentWidth = { widthAnimated },
            animate = { animate = it }
        )
    }

    // The nonzero tests let 0.dp stand for a dimension that has not been set yet.
    then(
        Modifier
            .conditional(offXAnimated != 0.dp) { offset(x = offXAnimated) }
            .conditional(offYAnimated != 0.dp) { offset(y = offYAnimated) }
            .conditional(widthAnimated != 0.dp) { width(widthAnimated) }
            .conditional(heightAnimated != 0.dp) { height(heightAnimated) }
            .onSizeChanged { size = it }
            .onGloballyPositioned {
                // The caller's callback runs on every positioning pass, and decided changes only
                // on the first.
                onGloballyPositioned(it)
                decided = true
            }
    )
}
