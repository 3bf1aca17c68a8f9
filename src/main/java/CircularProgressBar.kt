/*
 * Draws a ring-shaped progress indicator: a faint full circle with a coloured arc on top whose
 * sweep follows an animated value. A remembered Animatable holds the value, a LaunchedEffect moves
 * it toward each new progress, and the Canvas reads it on every frame to size the arc. The preview
 * pairs the bar with a slider that writes the shared progress state.
 */
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CircularProgressBar(
    progress: Float, // 0.0f to 1.0f
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = 4.dp,
    backgroundColor: Color = MaterialTheme.colors.primary.copy(alpha = 0.25f),
    backgroundStrokeWidth: Dp = 4.dp,
    strokeCap: StrokeCap = StrokeCap.Round,
    animationDuration: Int = 450
) {
    // Starts at 0f, so the first display animates up from an empty ring.
    val currentPercentage = remember { Animatable(0f) }

    // Keyed on progress, so each new value cancels the running animation and restarts it from the
    // current position. It always takes animationDuration ms, whatever the distance.
    LaunchedEffect(progress) {
        currentPercentage.animateTo(
            targetValue = progress,
            animationSpec = tween(
                durationMillis = animationDuration,
                easing = LinearEasing
            )
        )
    }

    Canvas(modifier = modifier) {
        // Progress 0.5f gives 180 degrees, drawn clockwise from the top.
        val sweepAngle = 360 * currentPercentage.value

        // Calculate size of the circle area (full circle usually)
        val w = size.width
        val h = size.height
        // The smaller side sets the radius, so the ring stays round and centred on a non-square
        // canvas.
        val radius = size.minDimension / 2f

        // Adjust for stroke width to keep circle inside bounds
        val sw = strokeWidth.toPx().coerceAtMost(backgroundStrokeWidth.toPx())
        // The thinner of the two strokes sets the inset. In the preview (120dp, 12dp and 16dp
        // strokes), sw is 12dp, so both circle and arc centre their strokes 54dp from the middle.
        val halfStrokeWidth = sw / 2

        // Draw Background Circle
        drawCircle(
            color = backgroundColor,
            radius = radius - halfStrokeWidth,
            style = Stroke(
                width = backgroundStrokeWidth.toPx()
            )
        )

        // Draw Progress Arc
        drawArc(
            color = color,
            startAngle = -90f, // Start at top
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(w / 2f - radius + halfStrokeWidth, h / 2f - radius + halfStrokeWidth),
            size = Size(
                width = 2 * radius - sw,
                height = 2 * radius - sw
            ),
            style = Stroke(
                width = strokeWidth.toPx(),
                cap = strokeCap
            )
        )
    }
}

// Usage Example
@Preview
@Composable
fun CircularProgressBarPreview() {
    // Holds state shared by the bar and the slider, whose default range is 0 to 1.
    var progress by remember { mutableStateOf(0.5f) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        CircularProgressBar(
            progress = progress,
            modifier = Modifier.size(120.dp),
            strokeWidth = 12.dp,
            backgroundStrokeWidth = 16.dp
        )


        // Each slider move writes progress, which re-keys the bar's LaunchedEffect and starts a
        // new animation.
        Slider(
            value = progress,
            onValueChange = { progress = it }
        )
    }
}
