/*
 * Holds the six corner settings around the shape's outline, plus the fraction of height where both
 * middle notches are centred.
 */
package com.alletia.scomposecomponents.components

data class ShapeDecoration(
    val topStart: ShapeCorner = ShapeCorner(),
    val topEnd: ShapeCorner = ShapeCorner(),

    val bottomEnd: ShapeCorner = ShapeCorner(),
    val bottomStart: ShapeCorner = ShapeCorner(),

    val middleStart: ShapeCorner = ShapeCorner(),
    val middleEnd: ShapeCorner = ShapeCorner(),

    val middlePosition: Float = 0.5f,
)
