package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import com.alletia.skotlinextensions.toCurrency

// Value labels on the left side of the graph: the maximum at the top, one label per
// intermediate division and "0" at the bottom, each reporting its position.
@Composable
private fun BoxWithConstraintsScope.LeftLabels(
    labelSize: Dp,
    onLeftLabelSizeChanged: (IntSize) -> Unit,
    graphHeight: Float,
    decimals: Int,
    labelFontSize: TextUnit,
    labelColor: Color,
    onMax: (LayoutCoordinates) -> Unit,
    divisions: Int?,
    onLabel: (Int, LayoutCoordinates) -> Unit,
    onZero: (LayoutCoordinates) -> Unit,
    valuePrefix: String,
    valueSuffix: String
) {
    // The bottom padding of labelSize lifts the "0" label off the bottom edge, and the reported
    // size includes that padding.
    Column(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .height(maxHeight)
            .padding(bottom = labelSize)
            .onSizeChanged { onLeftLabelSizeChanged(it) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // The top label always shows graphHeight, the value drawn at the full graph height.
        Text(
            text = (valuePrefix + graphHeight.toCurrency(decimals = decimals)) + valueSuffix,
            modifier = Modifier.onGloballyPositioned { onMax(it) },
            color = labelColor,
            fontSize = labelFontSize
        )
        // Spacers sit between every pair of labels, so the labels spread evenly from the top to
        // the bottom of the column.
        FillSpacer()
        if (divisions != null) {
            // Emits divisions - 1 intermediate labels, so the column is cut into divisions equal
            // gaps. With divisions = 4 and graphHeight = 100 they read 75, 50, 25 for idx 0, 1, 2;
            // divisions of 1 or less adds none, and null skips the block entirely.
            repeat(divisions - 1) { idx ->
                Text(
                    text = valuePrefix + ((divisions - 1 - idx) * graphHeight / divisions).toCurrency(decimals = decimals) + valueSuffix,
                    modifier = Modifier.onGloballyPositioned { onLabel(idx, it) },
                    color = labelColor,
                    fontSize = labelFontSize
                )
                FillSpacer()
            }
        }
        // The bottom label is always the literal "0", not a formatted value, so decimals does not
        // apply to it.
        Text(
            text = valuePrefix + "0" + valueSuffix,
            modifier = Modifier.onGloballyPositioned { onZero(it) },
            color = labelColor,
            fontSize = labelFontSize
        )
    }
}
