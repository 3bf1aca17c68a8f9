package com.alletia.scomposecomponents.helpers

import kotlin.math.atan2

/**
 * The angle of a touch around the centre of the canvas, in degrees clockwise from the top
 * (where a chart starts drawing), from 0 up to [chartDegrees].
 */
fun touchPointToAngle(
    canvasWidth: Float,
    canvasHeight: Float,
    touchX: Float,
    touchY: Float,
    chartDegrees: Float,
): Float {
    val x = touchX - canvasWidth / 2f
    val y = touchY - canvasHeight / 2f
    // atan2 counts from the right with y pointing down; a quarter turn moves the origin to the top
    val angle = Math.toDegrees(atan2(y, x).toDouble()).toFloat() + 90f
    // The raw angle runs from -90 to 270. Adding chartDegrees before the remainder lifts
    // negatives: up-left gives -45, which becomes 315 for 360.
    return (angle + chartDegrees) % chartDegrees
}
