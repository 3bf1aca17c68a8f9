/*
 * Linearly interpolates from x (t = 0) to y (t = 1) for every mix of Float and Double.
 */
package com.alletia.tools

fun lerp(x: Float, y: Float, t: Float): Float {
    return x * (1 - t) + y * t
}


fun lerp(x: Float, y: Float, t: Double): Float {
    // The math runs in Double because t is Double, then narrows to Float.
    return (x * (1 - t) + y * t).toFloat()
}


fun lerp(x: Double, y: Double, t: Float): Double {
    return x * (1 - t) + y * t
}


fun lerp(x: Double, y: Double, t: Double): Double {
    return x * (1 - t) + y * t
}
