/*
 * Records finger strokes into a Compose Path that the caller owns, and draws that path on a white,
 * clipped canvas. It can also turn such a path into a bitmap. The pointer handlers only store the
 * latest position and a motion phase in state. The Canvas draw block reads that phase on each
 * redraw and extends the path, so the path grows while drawing, not inside the gesture callbacks.
 * The caller keeps the Path object, so it can pass it to getBitmap to export the signature.
 */
package com.alletia.scomposecomponents.components

import android.graphics.Bitmap
import android.os.Build
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.alletia.scomposecomponents.helpers.gestures.MotionEvent
import com.alletia.scomposecomponents.helpers.gestures.pointerMotionEvents
import com.alletia.scomposecore.ui.modifiers.conditional
import com.alletia.skotlinextensions.elog

/**
 * When condition is false, no pointer handling is attached, but the path drawn so far still
 * renders. onUp runs inside the gesture callback, before the draw pass handles the Up phase.
 */
@Composable
fun SignatureField(
    path: Path,
    modifier: Modifier = Modifier,
    condition: Boolean = true,
    color: Color = Color.Black,
    style: @Composable () -> DrawStyle = {
        Stroke(
            width = with(LocalDensity.current) { 4.dp.toPx() },
            cap = StrokeCap.Round,
            join = StrokeJoin.Round,
        )
    },
    onUp: () -> Unit = {},
) {
    var motionEvent by remember { mutableStateOf(MotionEvent.Idle) }
    var currentPosition by remember { mutableStateOf(Offset.Unspecified) }
    var previousPosition by remember { mutableStateOf(Offset.Unspecified) }

    // style is a composable lambda, so it runs during composition and can read LocalDensity. With
    // the default, 4.dp at density 2.5 gives a 10px round-capped stroke.
    val drawStyle = style()

    // Runs once when the field enters composition and resets only the gesture state. The path
    // keeps whatever it already contained.
    LaunchedEffect(Unit) {
        motionEvent = MotionEvent.Idle
        currentPosition = Offset.Unspecified
        previousPosition = Offset.Unspecified
    }

    Canvas(
        modifier = modifier
            .clipToBounds()
            .background(Color.White)
            .conditional(condition) {
                // Each handler consumes its change so other pointer handlers don't act on the same
                // event. onUp does not update currentPosition, so the last recorded point is kept.
                pointerMotionEvents(
                    onDown = { pointerInputChange ->
                        currentPosition = pointerInputChange.position
                        motionEvent = MotionEvent.Down
                        pointerInputChange.consume()
                    },
                    onMove = { pointerInputChange ->
                        currentPosition = pointerInputChange.position
                        motionEvent = MotionEvent.Move
                        pointerInputChange.consume()
                    },
                    onUp = { pointerInputChange ->
                        motionEvent = MotionEvent.Up
                        pointerInputChange.consume()
                        onUp()
                    },
                    25L,
                )
            }
    ) {
        // The draw block reads the motion phase, so each state write from a handler leads to a
        // redraw that handles the new phase.
        when (motionEvent) {
            MotionEvent.Down -> {
                try {
                    // Starts a new subpath at the touch point and seeds previousPosition for the
                    // following moves.
                    path.moveTo(currentPosition.x, currentPosition.y)
                    previousPosition = currentPosition
                } catch (ex: Exception) {
                    elog(ex, this.javaClass.simpleName ?: "Unknown")
                }
            }

            MotionEvent.Move -> {
                try {
                    // Example: previous (10,10) and current (30,20) give control point (10,10) and
                    // end point (20,15).
                    if (previousPosition != Offset.Unspecified) {
                        // Curve through the midpoint between the previous and current positions to smooth the stroke
                        path.quadraticBezierTo(
                            x1 = previousPosition.x,
                            y1 = previousPosition.y,
                            x2 = (previousPosition.x + currentPosition.x) / 2,
                            y2 = (previousPosition.y + currentPosition.y) / 2
                        )
                    } else {
                        // With no previous point, the stroke restarts at the current position
                        // instead of curving from an undefined point.
                        path.moveTo(currentPosition.x, currentPosition.y)
                    }
                } catch (ex: Exception) {
                    elog(ex, this.javaClass.simpleName ?: "Unknown")
                }
                // Sits outside the try, so the previous point still advances when a path call
                // throws.
                previousPosition = currentPosition
            }

            MotionEvent.Up -> {
                try {
                    if (previousPosition != Offset.Unspecified || previousPosition.x == 0f && previousPosition.y == 0f) {
                        // Joins the path to the last recorded position, closing the gap left by
                        // the midpoint curves.
                        path.lineTo(currentPosition.x, currentPosition.y)
                    }
                    // Clearing both positions and returning to Idle means the redraw these writes
                    // cause falls into the else branch.
                    currentPosition = Offset.Unspecified
                    previousPosition = currentPosition
                    motionEvent = MotionEvent.Idle
                } catch (ex: Exception) {
                    elog(ex, this.javaClass.simpleName ?: "Unknown")
                }
            }

            else -> Unit
        }

        // The whole accumulated path is drawn on every pass, whatever the phase.
        drawPath(
            path = path,
            color = color,
            style = drawStyle
        )
    }

}

fun Path.getBitmap(
    paint: Paint,
    width: Int,
    height: Int,
    pathStrokeWidth: Float,
): Bitmap {
    // Draws the path onto a new ARGB_8888 bitmap of the given size, which starts transparent. On
    // API 26+ the overload that sets hasAlpha is used.
    val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888, true)
    } else {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
    val canvas = android.graphics.Canvas()

    canvas.setBitmap(bitmap)
    // Only Android-backed paths can be drawn on the framework canvas. Any other Path
    // implementation throws here.
    val platformPath = if (this is AndroidPath) {
        this.internalPath
    } else {
        throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
    }
    // The stroke style, width, cap and join are set on the framework paint, overriding those
    // fields of the paint that was passed in.
    val androidPaint = paint.asFrameworkPaint().apply {
        style = android.graphics.Paint.Style.STROKE
        strokeWidth = pathStrokeWidth
        strokeCap = android.graphics.Paint.Cap.ROUND
        strokeJoin = android.graphics.Paint.Join.ROUND
    }

    canvas.drawPath(platformPath, androidPaint)

    return bitmap
}
