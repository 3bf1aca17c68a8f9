/*
 * Draws an animated pie chart on a Compose Canvas, can show a legend beside it, and maps taps on
 * the chart back to a slice index. PieGraph sums the values, turns each value into a sweep angle
 * and draws the slices clockwise from the 3 o'clock position. While drawing, it records each full
 * sweep in a list that the tap handler searches through getPositionFromAngle. Slices without a
 * color take one from RandomColors through getRandomColor, and the legend does the same, so
 * swatches match slices by index. PieGraphLegend works out the same total again to show values and
 * percentages, and PieGraphPreview connects sliders, text fields and checkboxes to a four-item
 * data set.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FloatTweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Slider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.scomposecore.ui.component.gradientBackground
import com.alletia.scomposecore.ui.component.noRippleClickable
import com.alletia.skotlinextensions.roundDecimals
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * Fallback palette with eight entries, used by getRandomColor when an item has no color of its
 * own.
 */
val RandomColors = listOf(
    Color.Red,
    Color.Magenta,
    Color.Yellow,
    Color.Blue,
    Color.Cyan,
    Color.DarkGray,
    Color.Green,
    Color.LightGray
)

/**
 * size is the diameter of the chart. indexClicked receives the index of the tapped slice, or -1
 * when a tap matches no slice or lands on the surrounding Box.
 */
@Composable
fun PieGraph(
    dataSet: ImmutableList<PieGraphData>,
    size: Dp,
    modifier: Modifier = Modifier,
    showLegend: Boolean = false,
    decimals: Boolean = true,
    showPercent: Boolean = false,
    showValues: Boolean = false,
    alignment: Alignment = Alignment.BottomEnd,
    indexClicked: (Int) -> Unit = {}
) {
    val densityP = LocalDensity.current
    // When decimals is false, each value is rounded before summing, so the slices and the legend
    // use the same whole numbers; for example, 1.4 and 2.6 give a total of 1 + 3 = 4.
    val total = if (decimals) dataSet.sumOf { it.value.toDouble() } else dataSet.sumOf { it.value.roundToInt() }.toDouble()
    val sizeP = with(densityP) { size.toPx() }
    // The square is centred on the origin because drawing happens after the canvas origin moves to
    // the chart centre.
    val rect = Rect(
        Offset(-(sizeP / 2), -(sizeP / 2)),
        Size(sizeP, sizeP)
    )
    // One Path is reused for every slice and is reset after each slice is drawn.
    val path = Path()
    val sweepAngles = arrayListOf<Float>()
    var startAngle = 0f
    // triggerAnimation turns true during the first draw, so factor animates from 0 to 1 over 1000
    // ms and each slice grows from its final start angle.
    var triggerAnimation by remember { mutableStateOf(false) }
    val factor: Float by animateFloatAsState(if (triggerAnimation) 1f else 0f, FloatTweenSpec(1000))
    // Box size in dp, used to size the legend; it stays 1.dp until the first measurement arrives.
    var widthDp by remember { mutableStateOf(1.dp) }
    var heightDp by remember { mutableStateOf(1.dp) }
    // For the three End alignments, the legend is pushed right by the chart diameter plus an 8dp
    // gap so it sits beside the canvas, which is placed at TopStart; other alignments get no start
    // padding.
    val start = if (alignment == Alignment.TopEnd || alignment == Alignment.BottomEnd || alignment == Alignment.CenterEnd) 8.dp + size else 0.dp

    Box(
        modifier = modifier
            .heightIn(min = size)
            .onSizeChanged {
                // onSizeChanged reports pixels, so both sides are converted back to dp for the
                // legend modifiers.
                widthDp = with(densityP) { it.width.toDp() }
                heightDp = with(densityP) { it.height.toDp() }
            }
            .noRippleClickable { indexClicked(-1) },
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(
            modifier = Modifier
                .size(size)
                .pointerInput(dataSet, decimals, size, indexClicked) {
                    detectTapGestures(
                        onTap = { offset ->
                            val xA = offset.x - (sizeP / 2)
                            val yA = offset.y - (sizeP / 2)
                            val angle = Math.toDegrees(atan2(yA.toDouble(), xA.toDouble()))
                            // atan2 is negative above the centre; shift it into the 0..360 range of the arcs
                            val angleToSend = if ((xA < 0 && yA < 0) || (xA > 0 && yA < 0)) {
                                angle + 360
                            } else {
                                angle
                            }
                            val position = sweepAngles.getPositionFromAngle(angleToSend)
                            indexClicked.invoke(position)
                        }
                    )
                }
        ) {
            // Moves the origin to the centre of the canvas so the origin-centred rect fills it;
            // the finally block moves it back.
            drawContext.transform.translate((sizeP / 2), (sizeP / 2))
            try {
                // Setting this during the draw starts the animation on the first frame; later
                // draws set it to the same value again.
                triggerAnimation = true
                dataSet.forEachIndexed { index, item ->
                    val sweepAngle = ((if (decimals) item.value else item.value.roundToInt().toFloat()) / total.toFloat()) * 360f
                    // Starting at the centre, with forceMoveTo false, makes the path run from the
                    // centre to the arc start and then along the arc; filling it closes back to
                    // the centre, which forms a wedge.
                    path.moveTo(0f, 0f)
                    // Only the drawn sweep is scaled by factor; startAngle still advances by the
                    // full sweep, so the slices keep their final positions while they grow.
                    path.arcTo(rect, startAngle, sweepAngle * factor, false)
                    // The full sweep, not the animated one, is recorded, so hit-testing uses the
                    // final geometry.
                    sweepAngles.add(sweepAngle)
                    drawPath(
                        path = path,
                        item.color ?: getRandomColor(index)
                    )
                    // Without the reset, each later slice would also refill the outlines of the
                    // earlier ones.
                    path.reset()
                    startAngle += sweepAngle
                }
            } finally {
                // In finally, so the transform is restored even if drawing throws.
                drawContext.transform.translate(-(sizeP / 2), -(sizeP / 2))
            }
        }
        // The legend takes the Box height and the width left after the chart diameter and the 8dp
        // gap.
        if (showLegend) PieGraphLegend(
            dataSet = dataSet,
            decimals = decimals,
            showPercent = showPercent,
            showValues = showValues,
            modifier = Modifier
                .align(alignment)
                .padding(start = start)
                .height(heightDp)
                .width(widthDp - size - 8.dp)
        )
    }
}

/**
 * Shows one row per item with a swatch and a label. Optional columns for values and percentages
 * sit to the right and are given the label column's height, with each row weighted 1f so their
 * rows line up with the label rows.
 */
@Composable
fun PieGraphLegend(
    dataSet: ImmutableList<PieGraphData>,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.BottomEnd,
    decimals: Boolean = true,
    showPercent: Boolean = false,
    showValues: Boolean = false
) {
    val densityP = LocalDensity.current
    // Same total formula as in PieGraph, so the percentages agree with the slice angles.
    val total = if (decimals) dataSet.sumOf { it.value.toDouble() } else dataSet.sumOf { it.value.roundToInt() }.toDouble()
    // Measured height of the label column; it is 0.dp until the first layout.
    var heightS by remember { mutableStateOf(0.dp) }
    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.onSizeChanged {
                    heightS = with(densityP) { it.height.toDp() }
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                dataSet.forEachIndexed { index, item ->
                    val color = item.color ?: getRandomColor(index)
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(
                            modifier = Modifier
                                .width(24.dp)
                                .height(16.dp)
                                .border(1.dp, Color.White.copy(alpha = 0.5f), RoundedCornerShape(4.dp))
                                .background(color, RoundedCornerShape(4.dp))
                        )
                        FillSpacer(8.dp)
                        // A null label becomes empty, so the row still shows its swatch.
                        val label = item.label ?: ""
                        AutoSizeText(text = label, fontSize = 14.sp, minFontSize = 10.sp, maxLines = 1)
                        FillSpacer(6.dp)
                    }
                }
            }
            if (showValues) {
                Column(
                    modifier = Modifier.height(heightS),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    dataSet.forEach {
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            FillSpacer(6.dp)
                            // When decimals is false, the value is shown rounded, the same way the
                            // chart rounds it.
                            Text(text = if (decimals) it.value.toString() else it.value.roundToInt().toString(), fontSize = 10.sp, maxLines = 1)
                            FillSpacer(6.dp)
                        }
                    }
                }
            }
            if (showPercent) {
                Column(
                    modifier = Modifier.height(heightS),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    dataSet.forEach {
                        // Rounded the same way as the total, so the shares add up to the whole.
                        val value = if (decimals) it.value.toDouble() else it.value.roundToInt().toDouble()
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            FillSpacer(6.dp)
                            // The zero check keeps an all-zero data set from dividing by zero; for
                            // example, values 1, 1 and 2 show as 25%, 25% and 50%.
                            Text(text = "${getRoundPercent(if (total == 0.0) 0.0 else value / total * 100)}%", fontSize = 10.sp, maxLines = 1)
                            FillSpacer(6.dp)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Walks a running sum of the sweeps and returns the first index whose cumulative end reaches
 * touchAngle; for example, sweeps [90, 90, 180] with a touch at 100° give 90 (too small) and then
 * 180, so it returns 1. An angle past the last running sum returns -1.
 */
private fun List<Float>.getPositionFromAngle(touchAngle: Double): Int {
    var sum = 0f
    forEachIndexed { index, i ->
        sum += i
        if (touchAngle <= sum) {
            return index
        }
    }
    return -1
}

/**
 * Subtracts the palette size until the index falls inside the palette, for a non-negative index;
 * for example, 17 becomes 9 and then 1, which gives Magenta.
 */
tailrec fun getRandomColor(index: Int): Color {
    if (index < RandomColors.size) return RandomColors[index]
    return getRandomColor(index - RandomColors.size)
}

fun getRoundPercent(value: Double): String {
    // Whole numbers print with no decimals, so 25.0 becomes "25"; any other value goes through
    // roundDecimals with 2 as its second argument.
    return if (value == value.roundToInt().toDouble()) value.roundToInt().toString() else roundDecimals(value, 2).toString()
}

/**
 * Interactive preview: tapping a slice turns on only that index's flag, which animates that
 * slice's color to Magenta, and -1 turns every flag off.
 */
@Composable
@Preview(showBackground = true)
fun PieGraphPreview() {
    val gradientBgColorTop = Color(0xFF0EAAB8)
    val gradientBgColorBottom = Color(0xFF426AB1)
    Surface {
        var checked1 by remember { mutableStateOf(false) }
        var checked2 by remember { mutableStateOf(false) }
        var checked3 by remember { mutableStateOf(false) }
        var checked4 by remember { mutableStateOf(false) }
        val color1 by animateColorAsState(if (checked1) Color.Magenta else Color.Blue)
        val color2 by animateColorAsState(if (checked2) Color.Magenta else Color.Yellow)
        val color3 by animateColorAsState(if (checked3) Color.Magenta else Color.Green)
        val color4 by animateColorAsState(if (checked4) Color.Magenta else Color.Red)
        var value1 by remember { mutableStateOf(1f) }
        var value2 by remember { mutableStateOf(1f) }
        var value3 by remember { mutableStateOf(1f) }
        var value4 by remember { mutableStateOf(1f) }
        var label1 by remember { mutableStateOf("1") }
        var label2 by remember { mutableStateOf("2") }
        var label3 by remember { mutableStateOf("3") }
        var label4 by remember { mutableStateOf("4") }
        var showValues by remember { mutableStateOf(false) }
        var showPercent by remember { mutableStateOf(false) }
        var showDecimals by remember { mutableStateOf(true) }
        // Rebuilt on each recomposition from the state above, so changes to the sliders and labels
        // flow straight into the chart and the legend.
        val dataSet = listOf(
            PieGraphData(value1, label1, color1),
            PieGraphData(value2, label2, color2),
            PieGraphData(value3, label3, color3),
            PieGraphData(value4, label4, color4)
        ).toImmutableList()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .gradientBackground(listOf(gradientBgColorTop, gradientBgColorBottom), 270f)
                .statusBarsPadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PieGraph(
                dataSet = dataSet,
                size = 140.dp,
                showLegend = true,
                decimals = showDecimals,
                showPercent = showPercent,
                showValues = showValues,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                indexClicked = {
                    checked1 = it == 0
                    checked2 = it == 1
                    checked3 = it == 2
                    checked4 = it == 3
                }
            )
            FillSpacer(8.dp)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = showValues, onCheckedChange = { showValues = it })
                Text(text = "Show Values", modifier = Modifier.padding(start = 2.dp))
                FillSpacer()
                Checkbox(checked = showPercent, onCheckedChange = { showPercent = it })
                Text(text = "Show Percent", modifier = Modifier.padding(start = 2.dp, end = 16.dp))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = showDecimals, onCheckedChange = { showDecimals = it })
                Text(text = "Show Decimals", modifier = Modifier.padding(start = 2.dp))
            }
            Row(verticalAlignment = Alignment.Top) {
                TextField(
                    value = label1,
                    onValueChange = { label1 = it },
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 4.dp)
                )
                Slider(
                    value = value1,
                    onValueChange = {
                        value1 = roundDecimals(it.toDouble(), 2).toFloat()
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    valueRange = 0f..20f
                )
            }
            Row(verticalAlignment = Alignment.Top) {
                TextField(
                    value = label2,
                    onValueChange = { label2 = it },
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 4.dp)
                )
                Slider(
                    value = value2,
                    onValueChange = {
                        value2 = roundDecimals(it.toDouble(), 2).toFloat()
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    valueRange = 0f..20f
                )
            }
            Row(verticalAlignment = Alignment.Top) {
                TextField(
                    value = label3,
                    onValueChange = { label3 = it },
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 4.dp)
                )
                Slider(
                    value = value3,
                    onValueChange = {
                        value3 = roundDecimals(it.toDouble(), 2).toFloat()
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    valueRange = 0f..20f
                )
            }
            Row(verticalAlignment = Alignment.Top) {
                TextField(
                    value = label4,
                    onValueChange = { label4 = it },
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 4.dp)
                )
                Slider(
                    value = value4,
                    onValueChange = {
                        value4 = roundDecimals(it.toDouble(), 2).toFloat()
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    valueRange = 0f..20f
                )
            }
        }
    }
}
