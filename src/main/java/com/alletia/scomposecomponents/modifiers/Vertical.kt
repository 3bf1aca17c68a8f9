/*
 * Lays the content out in a box with its width and height swapped, centres it there, then rotates
 * it, by default a quarter turn counter-clockwise.
 */
package com.alletia.scomposecomponents.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.layout

fun Modifier.vertical(
  rotate: Float = -90f
) =
  this
    .layout { measurable, constraints ->
      val placeable = measurable.measure(constraints)
      layout(placeable.height, placeable.width) {
        // A 100x20 child is offset by (-40, 40), which puts its centre at the centre of the 20x100
        // box.
        placeable.place(
          x = -(placeable.width / 2 - placeable.height / 2),
          y = -(placeable.height / 2 - placeable.width / 2)
        )
      }
    }
    .rotate(rotate)
