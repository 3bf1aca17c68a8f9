package com.alletia.scomposecomponents.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.scomposecomponents.modifiers.vertical
import kotlinx.collections.immutable.ImmutableList

// Row of labels along the bottom axis; the custom x-axis labels win over the bar labels.
@Composable
private fun BoxWithConstraintsScope.BottomLabels(
  startOffset: Dp,
  topOffset: Dp,
  onSizeChange: (IntSize) -> Unit,
  xAxisLabels: ImmutableList<String>?,
  labels: ImmutableList<String>,
  onLabelPositioned: (Int, LayoutCoordinates) -> Unit,
  verticalOffset: Dp,
  color: Color,
  highlightColor: Color,
  fontSize: TextUnit = 8.sp,
  showLabel: (Int, Int) -> Boolean,
  prefix: String,
  suffix: String,
) {
  Row(
    modifier = Modifier
      .align(Alignment.BottomCenter)
      .width(maxWidth)
      .padding(start = startOffset + topOffset, top = topOffset)
      .onSizeChanged { onSizeChange(it) }
  ) {
    // When xAxisLabels is non-null it replaces labels entirely, even if it is empty, in which case
    // no label boxes are drawn.
    val items: List<String> = xAxisLabels ?: labels
    for (index in 0 until items.size) {
      val label = items[index]
      // Every box takes weight 1f and is always laid out even when its text is hidden, so columns
      // stay equally wide and onLabelPositioned fires for every index.
      Box(
        modifier = Modifier
          .weight(1f)
          .onGloballyPositioned { onLabelPositioned(index, it) },
        contentAlignment = Alignment.Center
      ) {
        // showLabel is also called here, so it runs twice per label on each recomposition.
        Log.d(
          "SBarGraph",
          "ShowHorizontalLabel($index, ${xAxisLabels?.size ?: labels.size})[${
            showLabel(index, xAxisLabels?.size ?: labels.size)
          }] => $label"
        )
        // showLabel gets the index and the total count, so it can thin labels out, for example
        // keeping every other one.
        if (showLabel(index, xAxisLabels?.size ?: labels.size)) {
          AutoSizeText(
            text = prefix + label + suffix,
            modifier = Modifier.vertical(verticalOffset),
            color = color,
            fontSize = fontSize,
            highlightColor = highlightColor,
            maxLines = 1,
          )
        }
      }
    }
  }
}

// One-dp wide vertical grid line spanning the graph height.
@Composable
private fun BoxWithConstraintsScope.VerticalLine(
  startOffset: Dp,
  lineOffset: Dp,
  topPx: Int,
  bottomOffset: Dp,
  bottomPx: Int,
  color: Color,
  visible: Boolean,
  onSizeChange: (IntSize) -> Unit,
) {
  val density = LocalDensity.current
  Spacer(
    modifier = Modifier
      .height(maxHeight)
      .padding(
        start = startOffset + lineOffset,
        top = with(density) { topPx.toDp() } / 2f,
        bottom = with(density) { bottomPx.toDp() } / 2f + bottomOffset,
      )
      .width(1.dp)
      .background(color.copy(alpha = if (visible) 1f else 0f))
      .onSizeChanged { onSizeChange(it) }
  )
}
