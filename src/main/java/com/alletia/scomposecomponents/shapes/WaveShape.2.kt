package com.alletia.scomposecomponents.shapes

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.SSwitch

@Preview(showBackground = true)
@Composable
fun WaveShapePreview() {
    // This is remembered but never reassigned, so every switch toggle animates over a fixed 450 ms
    // tween.
    val duration by remember { mutableStateOf(450) }
    var leftRisen by remember { mutableStateOf(true) }
    // The animation's target is inverted relative to the switch: turning "Left Risen" on drives
    // the shape's rightRisen toward 0, and turning it off drives it toward 1.
    val progress: Float by animateFloatAsState(
        targetValue = if (leftRisen) {
            0F
        } else {
            1F
        },
        animationSpec = tween(
            durationMillis = duration
        )
    )
    // This single value feeds peakWidth in both rows, so the animated and manual shapes always
    // share one peak width and can be compared directly.
    var width by remember { mutableStateOf(160F) }
    var manualProgress by remember { mutableStateOf(0F) }

    // Surface supplies the content color for the Text children, and the green background comes
    // only from each row's WaveShape outline.
    Surface {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp, vertical = 2.dp)
                    .background(
                        Color.Green,
                        WaveShape(
                            rightRisen = progress,
                            peakWidth = width.dp
                        )
                    )
            ) {
                Text(
                    modifier = Modifier
                        .weight(1F)
                        .padding(vertical = 6.dp),
                    text = "Presa de mostra",
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )

                Text(
                    modifier = Modifier
                        .weight(1F)
                        .padding(vertical = 6.dp),
                    text = "Recollida",
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
            }

            // This shows the live animated value, which passes through intermediate fractions
            // during the 450 ms tween and does not jump straight between 0 and 1.
            Text(text = "Progress: $progress")
            SSwitch(
                modifier = Modifier,
                value = leftRisen,
                onValueChange = { leftRisen = it },
                prefix = "Left Risen"
            )

            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color.Black))

            // This row mirrors the one above, but its rightRisen comes from the slider below
            // instead of an animation, so intermediate values such as 0.5 can be held still and
            // inspected.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp, vertical = 2.dp)
                    .background(
                        Color.Green,
                        WaveShape(
                            rightRisen = manualProgress,
                            peakWidth = width.dp
                        )
                    )
            ) {
                Text(
                    modifier = Modifier
                        .weight(1F)
                        .padding(vertical = 6.dp),
                    text = "Presa de mostra",
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )

                Text(
                    modifier = Modifier
                        .weight(1F)
                        .padding(vertical = 6.dp),
                    text = "Recollida",
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
            }
            // The range matches the 0..1 values the animated row reaches, so both shapes can show
            // the same states.
            Slider(
                value = manualProgress,
                onValueChange = {
                    manualProgress = it
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                valueRange = 0F..1F
            )
            Text(text = "ManualProgress: $manualProgress")
            Text(text = "Width: $width")
            FillSpacer(24.dp)
            // The range keeps peakWidth between 32 dp and 200 dp. The starting value of 160 lies
            // inside this range, as a Slider expects.
            Slider(
                value = width,
                onValueChange = {
                    width = it
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                valueRange = 32F..200F
            )

        }
    }
}
