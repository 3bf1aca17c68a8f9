/*
 * Collects freehand strokes from pointer input and draws them as smoothed curves on a white canvas
 * that clips its drawing to its bounds. A touch-down starts a new point list, and each move
 * appends to the newest one. A lift reports the combined path of every stroke, the canvas width
 * and height in pixels, and the stroke width in pixels. The saved point lists are the only source
 * of truth. A derived path is rebuilt from them, and both the canvas and the lift callback read
 * it.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.smarttoolfactory.gesture.detectMotionEvents
import com.alletia.scomposecore.ui.modifiers.conditional

/**
 * The default drawStyle builds a Stroke from strokeWidth, strokeCap and strokeJoin. A custom
 * drawStyle replaces all three for drawing, but the width passed to onPathUpdated still comes from
 * strokeWidth.
 */
@Composable
fun SignatureFieldV2(
    onPathUpdated: (Path, Int, Int, Float) -> Unit,
    modifier: Modifier = Modifier,
    key: Any? = null,
    enabled: Boolean = true,
    color: Color = Color.Black,
    strokeWidth: Dp = 2.dp,
    strokeCap: StrokeCap = StrokeCap.Round,
    strokeJoin: StrokeJoin = StrokeJoin.Round,
    drawStyle: @Composable () -> DrawStyle = {
        val density = LocalDensity.current
        Stroke(width = density.run { strokeWidth.toPx() }, cap = strokeCap, join = strokeJoin)
    }
) {
    // Strokes are stored as a list of point lists, one per touch-down. Each change replaces the
    // whole list so state observers see a new value. Changing key drops the strokes and restarts
    // pointer input. They are saved as x, y floats, since an Offset can't go into a Bundle.
    val motionEvents = rememberSaveable(key, saver = Saver<MutableState<List<List<Offset>>>, List<List<Float>>>(
        save = { state -> state.value.map { stroke -> stroke.flatMap { listOf(it.x, it.y) } } },
        restore = { saved -> mutableStateOf(saved.map { stroke -> stroke.chunked(2) { Offset(it[0], it[1]) } }) }
    )) { mutableStateOf(listOf<List<Offset>>()) }
    // drawStyle is invoked during composition, so it can read composition locals such as
    // LocalDensity. The one style it returns applies to the whole path.
    val style = drawStyle()

    // Derived state rebuilds the path only when motionEvents changes, so recomposition alone does
    // not redo the curve work. Each rebuild starts from an empty path. Keyed on the state, so a new
    // key's strokes are the ones read.
    val pathState = remember(motionEvents) {
        derivedStateOf {
            val path = Path()
            motionEvents.value.forEach { offsetList ->
                offsetList.forEachIndexed { index, offset ->
                    if (index == 0) {
                        // Starting each stroke with moveTo keeps separate strokes from being
                        // joined by a line; a stroke with a single point adds no segment.
                        path.moveTo(offset.x, offset.y)
                    } else {
                        // Smooth the stroke: previous point as control, midpoint as end
                        val previous = offsetList[index - 1]
                        // For example, previous (10, 20) and current (30, 40) give an endpoint of
                        // (20, 30). The path therefore ends at the midpoint of the last two points
                        // rather than at the final point.
                        val midX = (offset.x + previous.x) / 2
                        val midY = (offset.y + previous.y) / 2

                        path.quadraticBezierTo(previous.x, previous.y, midX, midY)
                    }
                }
            }
            path
        }
    }

    // This holds 0 by 0 until the first layout, and it is not reset when key changes.
    val sizeState = remember { mutableStateOf(IntSize(0, 0)) }
    val density = LocalDensity.current
    // This is converted to pixels with the current density and used only for the lift callback.
    val strokeSize = density.run { strokeWidth.toPx() }
    // clipToBounds comes first so the path is cut off at the edges. Only when enabled is true is
    // pointer input added; when it is false, existing strokes stay visible but cannot be extended.
    val canvasModifier = modifier
        .clipToBounds()
        .onSizeChanged { size ->
            sizeState.value = size
        }
        .background(Color.White)
        .conditional(
            condition = enabled,
            modifier = {
                this.pointerInput(key) {
                    // Keying pointerInput on key restarts this handler when key changes, so the
                    // handlers see the new motionEvents state. Each handler copies both the outer
                    // list and the last inner list before assigning, and consumes its event on the
                    // Main pass.
                    detectMotionEvents(
                        onDown = { event ->
                            val updatedMotionEvents = motionEvents.value.toMutableList()
                            updatedMotionEvents.add(listOf(event.position))
                            motionEvents.value = updatedMotionEvents
                            event.consume()
                        },
                        onMove = { event ->
                            val updatedMotionEvents = motionEvents.value.toMutableList()
                            val updatedMotionList =
                                motionEvents.value[motionEvents.value.size - 1].toMutableList()
                            updatedMotionList.add(event.position)
                            updatedMotionEvents[motionEvents.value.size - 1] = updatedMotionList
                            motionEvents.value = updatedMotionEvents
                            event.consume()
                        },
                        onUp = { event ->
                            event.consume()
                            onPathUpdated(
                                pathState.value,
                                sizeState.value.width,
                                sizeState.value.height,
                                strokeSize
                            )
                        },
                        pass = PointerEventPass.Main
                    )
                }
            }
        )

    // The path is read inside the draw scope, so each new motionEvents value triggers a redraw.
    Canvas(modifier = canvasModifier) {
        drawPath(
            path = pathState.value,
            color = color,
            style = style
        )
    }
}
