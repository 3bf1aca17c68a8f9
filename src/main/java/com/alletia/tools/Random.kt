/*
 * Static helpers that return a random value in a range, based on Math.random.
 */
package com.alletia.tools

import kotlin.math.roundToInt

class Random private constructor() {
    companion object {
        fun between(min: Double, max: Double): Double {
            // The result lies in [min, max), so max itself is never returned.
            return (Math.random() * (max - min)) + min
        }

        fun between(min: Float, max: Float): Float {
            return (Math.random() * (max - min) + min).toFloat()
        }

        /**
         * Rounding makes max reachable, but each end gets half the weight of the inner values:
         * 1..3 gives 1 and 3 at 25% each and 2 at 50%.
         */
        fun between(min: Int, max: Int): Int {
            return (Math.random() * (max - min) + min).roundToInt()
        }
    }
}
