/*
 * Draws an arc-shaped slider on a Canvas: a track of arcDegrees starting at initialAngleOffset,
 * with optional evenly spaced dots, a progress arc, a thumb, start and end labels and a custom
 * draw hook. Each draw pass derives the radius and center from the canvas width and stores them in
 * remembered state. The drag and tap handlers read that state to turn a pointer position into an
 * angle through onPointerInput and getRotationAngle, then report it through onChanged as an
 * absolute angle, an angle relative to the start, and a fraction of the arc. The thumb position
 * comes only from progress, so the caller has to feed the reported fraction back as progress for
 * the thumb to follow the finger. When percentFromDistanceToStartDrag is set, isTouchableArea
 * ignores gestures that begin too close to the center.
 */
package com.alletia.scomposecomponents.components

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alletia.scomposecomponents.helpers.offsetOffsetHolderSaver
import java.text.DecimalFormat
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Angles are in degrees and follow Compose canvas convention: 0 points right and values grow
 * clockwise, because y grows downward. progress maps 0..1 onto the arc. stroke/color/brush style
 * the track, stroke1/color1/brush1 the progress arc, color2 the thumb outline, color3 the thumb
 * fill and color4 the dots. A brush takes precedence over a color, and missing colors fall back to
 * MaterialTheme colors. onDraw receives the draw scope, canvas center, size, a text measurer,
 * angle, realAngle, secondary and primary.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Suppress("UNUSED_VALUE")
@Composable
fun Semicircle(
    modifier: Modifier = Modifier,
    onChanged: (angle: Double, realAngle: Double, percent: Float) -> Unit = { _, _, _ -> },
    onReleased: () -> Unit = {},
    progress: Float = 0f,
    editable: Boolean = true,
    initialAngleOffset: Double = 0.0,
    arcDegrees: Double = 135.0,
    strokeWidth: Dp = 1.dp,
    thumbRadius: Dp = 11.dp,
    dotRadius: Dp = 3.dp,
    labelOffsetY: Dp = 20.dp,
    startLabelOffsetX: Dp = 5.dp,
    endLabelOffsetX: Dp = 2.5.dp,
    style: TextStyle = TextStyle.Default,
    dotCount: Int = 2,
    startLabel: (() -> String)? = null,
    endLabel: (() -> String)? = null,
    valueFormat: (value: Double) -> Double = { it },
    showCustom: Boolean = true,
    showThumb: Boolean = true,
    stroke: Stroke = Stroke(with(LocalDensity.current) { strokeWidth.toPx() }),
    color: Color? = null,
    brush: Brush? = null,
    showProgress: Boolean = false,
    stroke1: Stroke = Stroke(with(LocalDensity.current) { strokeWidth.toPx() }),
    color1: Color? = null,
    brush1: Brush? = null,
    showStartLabel: Boolean = true,
    showEndLabel: Boolean = showStartLabel,
    safeAreaWidth: Dp = 20.dp,
    percentFromDistanceToStartDrag: Float? = null,
    color2: Color? = null,
    color3: Color? = null,
    color4: Color? = null,
    onDraw: (DrawScope, Offset, Size, TextMeasurer, Double, Double, Color, Color) -> Unit = { _, _, _, _, _, _, _, _ -> }
) {

    val density = LocalDensity.current
    val background = MaterialTheme.colors.background
    val secondary = MaterialTheme.colors.secondary
    val primary = MaterialTheme.colors.primary
    // Absolute angle of the arc's far end, e.g. offset 180 and arcDegrees 135 give 315.
    val endAngle = arcDegrees + initialAngleOffset
    // Absolute thumb angle, e.g. progress 0.5, arc 135 and offset 180 give 247.5.
    val angle = progress * arcDegrees + initialAngleOffset
    // Same angle measured from the arc start: 247.5 with offset 180 gives 67.5.
    val realAngle = angle.toRealAngle(initialAngleOffset)
    // Dp values are converted to pixels once per composition so the draw and gesture lambdas can
    // use plain floats.
    val _strokeWidthPx = with(density) { strokeWidth.toPx() }
    val _thumbRadiusPx = with(density) { thumbRadius.toPx() }
    val _dotRadiusPx = with(density) { dotRadius.toPx() }
    val _startLabelOffsetX = with(density) { startLabelOffsetX.toPx() }
    val _labelOffsetY = with(density) { labelOffsetY.toPx() }
    val _endLabelOffsetX = with(density) { endLabelOffsetX.toPx() }
    val _safeAreaWidthPx = with(density) { safeAreaWidth.toPx() }

    // Radius in pixels, written on every draw pass and read by the gesture handlers to convert the
    // safe area from pixels to degrees.
    val mRadius = remember { mutableStateOf(0f) }
    // Set when a drag starts and cleared when it ends; it decides whether each move of that drag
    // is processed.
    val draggable = remember { mutableStateOf(false) }
    // Arc center, restored across recreation through offsetOffsetHolderSaver and rewritten on each
    // draw.
    val shapeCenter = rememberSaveable(saver = offsetOffsetHolderSaver) { mutableStateOf(Offset.Zero) }
    // Thumb center, recomputed from angle on each draw and read only by the thumb drawing.
    val position = rememberSaveable(saver = offsetOffsetHolderSaver) { mutableStateOf(Offset.Zero) }

    val textMeasurer = rememberTextMeasurer()
    val leftTextMeasurer = rememberTextMeasurer()
    val customTextMeasurer = rememberTextMeasurer()

    // Start label: uses startLabel if given, otherwise formats valueFormat(0.0) with "0.#º", so
    // the default reads "0º". It is measured in the primary color on every composition.
    val leftText = with(AnnotatedString.Builder()) {
        append(startLabel?.invoke() ?: DecimalFormat("0.#º").format(valueFormat(0.0)))
        textMeasurer.measure(toAnnotatedString(), style.copy(color = primary))
    }

    // End label: uses endLabel if given, otherwise formats valueFormat(arcDegrees), e.g. 135.5
    // becomes "135.5º".
    val rightText = with(AnnotatedString.Builder()) {
        append(endLabel?.invoke() ?: DecimalFormat("0.#º").format(valueFormat(arcDegrees)))
        leftTextMeasurer.measure(toAnnotatedString(), style.copy(color = primary))
    }

    val isDraggable = editable
    // Converts an absolute touch angle into the three onChanged values. For example, with offset
    // 180 and arc 135, a touch at 247.5 reports real 67.5 and percent 0.5.
    val onAngleChange: (Double) -> Unit = {
        val real = it.toRealAngle(initialAngleOffset)
        onChanged.invoke(it, real, real.toFloat() / arcDegrees.toFloat())
    }
    Box(modifier = modifier) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(isDraggable, initialAngleOffset, arcDegrees, onChanged) {
                    if (isDraggable) {
                        // Whether the drag was accepted is decided once, at its start point. With
                        // no distance percent, any start point is accepted.
                        detectDragGestures(onDragStart = {
                            draggable.value = percentFromDistanceToStartDrag == null || isTouchableArea(
                                it,
                                shapeCenter.value,
                                percentFromDistanceToStartDrag
                            )
                        }, onDragEnd = {
                            draggable.value = false
                            onReleased()
                        }, onDrag = { change, _ ->
                            if (draggable.value) onPointerInput(shapeCenter = shapeCenter.value,
                                angleOffset = initialAngleOffset,
                                safeAreaPx = Math.toDegrees(_safeAreaWidthPx / mRadius.value.toDouble()),
                                position = change.position,
                                endAngle = arcDegrees,
                                onAngleChange = onAngleChange,
                                change = change
                            )
                        }
                        )
                    }
                }
                .pointerInput(isDraggable, initialAngleOffset, arcDegrees, onChanged) {
                    if (isDraggable) {
                        // A tap uses the same distance check and angle mapping. onReleased fires
                        // right after the reported angle because a tap has no separate end event.
                        // Taps that fall off the arc report nothing.
                        detectTapGestures(onTap = {
                            if (percentFromDistanceToStartDrag == null || isTouchableArea(
                                    it,
                                    shapeCenter.value,
                                    percentFromDistanceToStartDrag
                                )
                            ) {
                                onPointerInput(shapeCenter = shapeCenter.value,
                                    angleOffset = initialAngleOffset,
                                    safeAreaPx = Math.toDegrees(_safeAreaWidthPx / mRadius.value.toDouble()),
                                    position = it,
                                    endAngle = arcDegrees,
                                    onAngleChange = {
                                        onAngleChange.invoke(it)
                                        onReleased()
                                    })
                            }
                        })
                    }
                }) {
            // The thumb diameter is subtracted so the thumb stays inside the canvas at the left
            // and right edges; width 400 with a 22 px thumb radius gives (400 - 44) / 2 = 178.
            mRadius.value = (size.width - (_thumbRadiusPx * 2)) / 2
            // Both coordinates derive from the width alone, so the center sits at (200, 200) for a
            // 400 px wide canvas whatever its height.
            shapeCenter.value = Offset(
                x = mRadius.value + _thumbRadiusPx,
                y = mRadius.value + _thumbRadiusPx
            )

            // Polar to Cartesian; because y points down, increasing angles move the thumb
            // clockwise.
            position.value = Offset(
                x = (shapeCenter.value.x + (mRadius.value * cos(
                    Math.toRadians(angle)
                ))).toFloat(),
                y = (shapeCenter.value.y + (mRadius.value * sin(
                    Math.toRadians(angle)
                ))).toFloat()
            )

            // Dots split the arc into dotCount + 1 equal parts, counted back from the end. With
            // dotCount 2, arc 135 and offset 180 they land at 270 and 225. A dotCount of zero or
            // less draws none.
            for (i in 1..dotCount) {
                drawCircle(
                    color = color4 ?: secondary,
                    radius = _dotRadiusPx,
                    center = Offset(
                        x = (shapeCenter.value.x + (mRadius.value * cos(
                            Math.toRadians(endAngle - (i.toFloat() / (dotCount + 1)) * arcDegrees)
                        ))).toFloat(),
                        y = (shapeCenter.value.y + (mRadius.value * sin(
                            Math.toRadians(endAngle - (i.toFloat() / (dotCount + 1)) * arcDegrees)
                        ))).toFloat()
                    )
                )
            }

            // The arc's bounding square has side width - 2 * thumbRadius at (thumbRadius,
            // thumbRadius), matching mRadius and shapeCenter so the arc passes under the thumb.
            if (brush != null) {
                drawArc(
                    brush = brush,
                    startAngle = initialAngleOffset.toFloat(),
                    sweepAngle = arcDegrees.toFloat(),
                    useCenter = false,
                    topLeft = Offset(_thumbRadiusPx, _thumbRadiusPx),
                    size = Size(
                        size.width - (_thumbRadiusPx * 2),
                        size.width - (_thumbRadiusPx * 2)
                    ),
                    style = stroke
                )
            } else {
                drawArc(
                    color = color ?: secondary,
                    startAngle = initialAngleOffset.toFloat(),
                    sweepAngle = arcDegrees.toFloat(),
                    useCenter = false,
                    topLeft = Offset(_thumbRadiusPx, _thumbRadiusPx),
                    size = Size(
                        size.width - (_thumbRadiusPx * 2),
                        size.width - (_thumbRadiusPx * 2)
                    ),
                    style = stroke
                )
            }

            // The sweep works out to progress * arcDegrees, e.g. 0.5 * 135 = 67.5, drawn from the
            // arc start.
            if (showProgress) {
                val progressDegrees = angle - initialAngleOffset
                if (brush1 != null) {
                    drawArc(
                        brush = brush1,
                        startAngle = initialAngleOffset.toFloat(),
                        sweepAngle = (arcDegrees * (progressDegrees / arcDegrees)).toFloat(),
                        useCenter = false,
                        topLeft = Offset(_thumbRadiusPx, _thumbRadiusPx),
                        size = Size(
                            size.width - (_thumbRadiusPx * 2),
                            size.width - (_thumbRadiusPx * 2)
                        ),
                        style = stroke1
                    )
                } else {
                    drawArc(
                        color = color1 ?: secondary,
                        startAngle = initialAngleOffset.toFloat(),
                        sweepAngle = (arcDegrees * (progressDegrees / arcDegrees)).toFloat(),
                        useCenter = false,
                        topLeft = Offset(_thumbRadiusPx, _thumbRadiusPx),
                        size = Size(
                            size.width - (_thumbRadiusPx * 2),
                            size.width - (_thumbRadiusPx * 2)
                        ),
                        style = stroke1
                    )
                }
            }

            // The fill is drawn before the outline ring so the ring stays visible. Both come after
            // the track and progress so the thumb covers them.
            if (showThumb) {
                drawCircle(
                    color = color3 ?: background,
                    radius = _thumbRadiusPx,
                    center = position.value
                )

                drawArc(
                    color = color2 ?: secondary,
                    startAngle = 0f,
                    sweepAngle = 360f,
                    useCenter = false,
                    topLeft = Offset(
                        x = position.value.x - _thumbRadiusPx,
                        y = position.value.y - _thumbRadiusPx
                    ),
                    size = Size(
                        width = _thumbRadiusPx * 2,
                        height = _thumbRadiusPx * 2
                    ),
                    style = Stroke(_strokeWidthPx)
                )
            }

            // The label's top-left corner is the arc's start point, moved left by
            // startLabelOffsetX and down by labelOffsetY.
            if (showStartLabel) {
                drawText(
                    textLayoutResult = leftText,
                    topLeft = Offset(
                        x = (shapeCenter.value.x + (mRadius.value * cos(
                            Math.toRadians(initialAngleOffset)
                        ))).toFloat() - _startLabelOffsetX,
                        y = (shapeCenter.value.y + (mRadius.value * sin(
                            Math.toRadians(initialAngleOffset)
                        ))).toFloat() + _labelOffsetY
                    )
                )
            }

            // Placed like the start label, but anchored at the absolute end angle.
            if (showEndLabel) {
                drawText(
                    textLayoutResult = rightText,
                    topLeft = Offset(
                        x = (shapeCenter.value.x + (mRadius.value * cos(
                            Math.toRadians(endAngle)
                        ))).toFloat() - _endLabelOffsetX,
                        y = (shapeCenter.value.y + (mRadius.value * sin(
                            Math.toRadians(endAngle)
                        ))).toFloat() + _labelOffsetY
                    )
                )
            }

            // Drawn last, so custom content lies over everything else. center here is the canvas
            // center, not shapeCenter: a 400 x 200 canvas gives (200, 100) against (200, 200).
            if (showCustom) {
                onDraw(
                    this,
                    center,
                    size,
                    customTextMeasurer,
                    angle,
                    realAngle,
                    secondary,
                    primary
                )
            }
        }
    }
}

/**
 * Interactive harness: onChanged writes angle and realAngle into the texts, and the offset and arc
 * sliders recompose the component with new geometry.
 */
@Preview(apiLevel = 31)
@Composable
fun SemicirclePreview() {
    var angle by remember { mutableStateOf(0.0) }
    var realAngle by remember { mutableStateOf(0.0) }
    var initialAngleOffset by remember { mutableStateOf(180f) }
    var arcDegrees by remember { mutableStateOf(180f) }
    val localDensity = LocalDensity.current

    Surface(color = MaterialTheme.colors.background) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Semicircle(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f)
                    .padding(horizontal = 32.dp, vertical = 16.dp)
                    .fillMaxWidth()
                    .aspectRatio(2f),
                onChanged = { a, r, _ ->
                    angle = a
                    realAngle = r
                },
                initialAngleOffset = initialAngleOffset.toDouble(),
                arcDegrees = arcDegrees.toDouble(),
                dotCount = 2,
                showThumb = true,
                stroke = Stroke(
                    width = with(localDensity) { 12.dp.toPx() },
                    cap = StrokeCap.Round
                )
            )

            Text(
                text = "Angle: ${angle.roundToInt()}, RealAngle: ${realAngle.roundToInt()}",
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Text(
                text = "angle: $angle",
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Slider(
                value = (angle.minus(initialAngleOffset)).toFloat(),
                onValueChange = {
                    angle = it.plus(initialAngleOffset).toDouble()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                valueRange = initialAngleOffset..(initialAngleOffset + arcDegrees)
            )

            Text(
                text = "Initial angle offset: $initialAngleOffset",
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Slider(
                value = initialAngleOffset,
                onValueChange = { initialAngleOffset = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                valueRange = 0f..360f
            )

            Text(
                text = "Arc degrees: $arcDegrees",
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Slider(
                value = arcDegrees,
                onValueChange = { arcDegrees = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                valueRange = 0f..360f
            )
        }
    }
}

// Reports the touched angle when it lies on the arc (widened by the safe area), clamping it to the arc ends.
private fun onPointerInput(
    shapeCenter: Offset,
    angleOffset: Double,
    safeAreaPx: Double,
    position: Offset,
    endAngle: Double,
    onAngleChange: (Double) -> Unit,
    change: PointerInputChange? = null
) {
    // Absolute pointer angle in [0, 360).
    val rotationAngle = getRotationAngle(position, shapeCenter)
    // Angle relative to the arc start; it can be negative when the touch lies before the offset.
    val shiftedAngle = rotationAngle - angleOffset
    // Values more than the safe margin below zero wrap by 360, while values inside the margin stay
    // negative. With offset 300 and a margin of 10, a touch at 10° gives -290, which becomes 70. A
    // touch at 295° gives -5, which stays -5.
    val calcAngle = if (shiftedAngle + safeAreaPx < 0) 360 + shiftedAngle else shiftedAngle
    // Touches outside [-safe, endAngle + safe] are ignored: no callback fires and the change is
    // not consumed.
    if (calcAngle >= 0 - safeAreaPx && calcAngle <= endAngle + safeAreaPx) {
        // Touches in the margins clamp to an arc end. With offset 180 and arc 135, a touch at 320
        // gives shifted 140 and reports 315, and a touch at 170 gives -10 and reports 180. Other
        // touches report the raw angle, e.g. 30 with offset 300; onAngleChange's toRealAngle turns
        // that into 90.
        val touchAngle = when {
            calcAngle > endAngle -> endAngle + angleOffset
            calcAngle < 0 -> angleOffset
            else -> rotationAngle
        }
        onAngleChange.invoke(touchAngle)
        // Consuming the move keeps other pointer handlers from acting on it. Taps pass no change.
        change?.consume()
    }
}

// Angle of currentPosition around center, in degrees within [0, 360).
private fun getRotationAngle(currentPosition: Offset, center: Offset): Double {
    // atan2 returns (-180, 180]. With y pointing down, a point straight above the center gives
    // -90, which the wrap below turns into 270.
    val pivotCenter = currentPosition - center
    val calcAngle = Math.toDegrees(
        atan2(pivotCenter.y, pivotCenter.x).toDouble()
    )
    return if (calcAngle < 0) calcAngle + 360 else calcAngle
}

/**
 * True when position lies farther from shapeCenter than the given fraction of shapeCenter.x, which
 * equals radius plus thumb radius.
 */
private fun isTouchableArea(
    position: Offset,
    shapeCenter: Offset,
    percentDistanceStartToStartDrag: Float
): Boolean {
    // Either branch yields the Euclidean distance from the center to the position.
    val distanceFromPoint = if (position.x < shapeCenter.x)
        (position - shapeCenter).getDistance()
    else
        (shapeCenter - position).getDistance()
    Log.d("Semicircle", "Distance from center $distanceFromPoint")
    // With center x 200 and fraction 0.7, a touch must be more than 140 px from the center, so
    // touches near the hub are rejected.
    return distanceFromPoint > shapeCenter.x * (percentDistanceStartToStartDrag)
}

// Angle relative to initialAngleOffset, wrapped into [0, 360).
private fun Double.toRealAngle(initialAngleOffset: Double): Double {
    // For example, 30 with offset 300: 30 is below the offset, so it becomes 390, and subtracting
    // 300 gives 90. 408 with the same offset gives 108.
    var realAngle: Double = this
    realAngle =
        if (realAngle < initialAngleOffset) realAngle + 360.0 else realAngle
    realAngle -= initialAngleOffset
    // Covers values more than 360 below the offset, e.g. -100 with offset 300 gives -40, which
    // wraps to 320.
    return if (realAngle < 0) realAngle + 360.0 else realAngle
}
