/*
 * Holds every setting for drawing a line graph in one immutable value: height, margins, divider
 * and label styling for a primary and a secondary x and y axis, two series of points, and the
 * stroke used for the line through each series. Nothing here computes or draws; the values are
 * only read by the code that renders the graph. Because it is a data class, equals and copy()
 * cover all of these properties, so a variant with one changed setting is made with copy().
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Only height has no default, so it is the one required argument. Colour defaults cascade through
 * earlier parameters, which Kotlin allows because defaults are evaluated left to right: passing
 * only dividerColor recolours the x, secondary x, y and secondary y dividers and their label
 * dividers, while passing xDividerColor alone changes just the x divider and its label divider.
 * copy(dividerColor = ...) does not re-run these defaults, so it leaves the existing axis colours
 * as they were. pointsColor, lineColor and their secondary counterparts do not follow
 * dividerColor. Primary y labels default to End alignment, secondary y labels to Start.
 */
data class LineGraphData(
    // SIZE
    val height: Dp,
    // MARGINS
    val marginLeft: Dp = 80.dp,
    val marginRight: Dp = 25.dp,
    val marginTop: Dp = 25.dp,
    val marginBottom: Dp = 50.dp,
    // DIVIDER COLOR AND TEXT
    val dividerColor: Color = Color.Black,
    val textStyle: TextStyle? = null,
    // X
    val xDividerLineValues: ImmutableList<LineValue> = persistentListOf(),
    val xShowDivider: Boolean = true,
    val xShowLabelDivider: Boolean = true,
    val xShowLabel: Boolean = true,
    val xLabelAlignment: LineLabelAlign = LineLabelAlign.Start,
    val xLabelDividerHeight: Dp = 10.dp,
    val xLabelMarginHeight: Dp = 0.dp,
    val xDividerColor: Color = dividerColor,
    val xLabelDividerColor: Color = xDividerColor,
    val xLabelRotation: Float = 0f,
    val xLineUseMarginTop: Boolean = true,
    // SECONDARY X
    val xSecondaryDividerLineValues: ImmutableList<LineValue> = persistentListOf(),
    val xSecondaryShowDivider: Boolean = true,
    val xSecondaryShowLabelDivider: Boolean = true,
    val xSecondaryShowLabel: Boolean = true,
    val xSecondaryLabelAlignment: LineLabelAlign = LineLabelAlign.Start,
    val xSecondaryLabelDividerHeight: Dp = 10.dp,
    val xSecondaryLabelMarginHeight: Dp = 0.dp,
    val xSecondaryDividerColor: Color = dividerColor,
    val xSecondaryLabelDividerColor: Color = xSecondaryDividerColor,
    val xSecondaryLabelRotation: Float = 0f,
    val xSecondaryLineUseMarginTop: Boolean = true,
    // Y
    val yDividerLineValues: ImmutableList<LineValue> = persistentListOf(),
    val yShowDivider: Boolean = true,
    val yShowLabelDivider: Boolean = true,
    val yShowLabel: Boolean = true,
    val yLabelAlignment: LineLabelAlign = LineLabelAlign.End,
    val yLabelDividerWidth: Dp = 10.dp,
    val yLabelMarginWidth: Dp = 10.dp,
    val yDividerColor: Color = dividerColor,
    val yLabelDividerColor: Color = yDividerColor,
    // SECONDARY Y
    val ySecondaryDividerLineValues: ImmutableList<LineValue> = persistentListOf(),
    val ySecondaryShowDivider: Boolean = true,
    val ySecondaryShowLabelDivider: Boolean = true,
    val ySecondaryShowLabel: Boolean = true,
    val ySecondaryLabelAlignment: LineLabelAlign = LineLabelAlign.Start,
    val ySecondaryLabelDividerWidth: Dp = 10.dp,
    val ySecondaryLabelMarginWidth: Dp = 10.dp,
    val ySecondaryDividerColor: Color = dividerColor,
    val ySecondaryLabelDividerColor: Color = ySecondaryDividerColor,
    // LINE GRAPH
    val points: ImmutableList<LinePoint> = persistentListOf(),
    val pointsColor: Color = Color.Black,
    val pointsMarkables: Boolean = true,
    val pointsSize: Dp = 10.dp,
    val pointsShowCircle: Boolean = true,
    val pointsClickMargin: Dp = 32.dp,
    // SECONDARY LINE GRAPH
    val secondaryPoints: ImmutableList<LinePoint> = persistentListOf(),
    val secondaryPointsColor: Color = Color.Black,
    val secondaryPointsMarkables: Boolean = true,
    val secondaryPointsSize: Dp = 10.dp,
    val secondaryPointsShowCircle: Boolean = true,
    val secondaryPointsClickMargin: Dp = 32.dp,
    // EXTRA
    val lineIsBezier: Boolean = true,
    val lineColor: Color = Color.Black,
    val lineStrokeWidth: Dp = 2.dp,
    val lineStrokeCap: StrokeCap = StrokeCap.Round,
    val secondaryLineIsBezier: Boolean = true,
    val secondaryLineColor: Color = Color.Black,
    val secondaryLineStrokeWidth: Dp = 2.dp,
    val secondaryLineStrokeCap: StrokeCap = StrokeCap.Round,
    val drawSecondaryDividers: Boolean = false,
)
