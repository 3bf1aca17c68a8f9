/*
 * Selects whether TrapezeShape slants its start side or its end side.
 */
package com.alletia.scomposecomponents.shapes

enum class TrapezeShapeSide {
    TOP_START,
    TOP_END,
}
