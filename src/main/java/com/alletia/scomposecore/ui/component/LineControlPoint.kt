package com.alletia.scomposecore.ui.component

/**
 * A bezier control point of the connector line between two points of the graph.
 */
data class LineControlPoint(
    val x: Float,
    val y: Float
)
