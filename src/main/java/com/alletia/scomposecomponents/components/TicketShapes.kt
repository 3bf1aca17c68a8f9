/*
 * Builds ticket-style clip shapes by filling a ShapeDecoration with one ShapeCorner per corner and
 * wrapping it in Shapeable. TopTicketShape and BottomTicketShape mirror each other: one has
 * rounded top corners and cut bottom corners, and the other is the reverse, so the two can be
 * stacked. TicketShape rounds all four corners and adds matching middleStart and middleEnd
 * notches, passing middlePosition (default .5f) straight into the decoration. The preview uses one
 * TicketShape to draw a card and divides it with a dotted line.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Two customized rounded corners to clip with.
 */
fun TopTicketShape(corners: Dp, cut: Dp): Shape = Shapeable(
    decoration = ShapeDecoration(
        topStart = ShapeCorner(
            type = CornerType.ROUNDED,
            size = corners
        ),
        topEnd = ShapeCorner(
            type = CornerType.ROUNDED,
            size = corners
        ),
        bottomStart = ShapeCorner(
            type = CornerType.CUT,
            size = cut
        ),
        bottomEnd = ShapeCorner(
            type = CornerType.CUT,
            size = cut
        )
    )
)

/**
 * Two customized rounded corners at the bottom and two cut corners at the top to clip with.
 */
fun BottomTicketShape(corners: Dp, cut: Dp): Shape = Shapeable(
    decoration = ShapeDecoration(
        topStart = ShapeCorner(
            type = CornerType.CUT,
            size = cut
        ),
        topEnd = ShapeCorner(
            type = CornerType.CUT,
            size = cut
        ),
        bottomStart = ShapeCorner(
            type = CornerType.ROUNDED,
            size = corners
        ),
        bottomEnd = ShapeCorner(
            type = CornerType.ROUNDED,
            size = corners,
        )
    )
)

/**
 * Four customized rounded corners, with 2 holes for a cut.
 */
fun TicketShape(
    corners: Dp,
    middle: Dp,
    // use different shape to clip the upper side (__, (), or __), and maybe change margins so it fits precisely ðŸ˜…
    middleType: CornerType = CornerType.ROUNDED,
    middlePosition: Float = .5f
): Shape = Shapeable(
    decoration = ShapeDecoration(
        topStart = ShapeCorner(
            type = CornerType.ROUNDED,
            size = corners
        ),
        topEnd = ShapeCorner(
            type = CornerType.ROUNDED,
            size = corners
        ),
        bottomStart = ShapeCorner(
            type = CornerType.ROUNDED,
            size = corners
        ),
        bottomEnd = ShapeCorner(
            type = CornerType.ROUNDED,
            size = corners,
        ),
        middleStart = ShapeCorner(
            type = middleType,
            size = middle,
        ),
        middleEnd = ShapeCorner(
            type = middleType,
            size = middle,
        ),
        middlePosition = middlePosition
    )
)

/**
 * Renders a single ticket card in the IDE preview so the shape can be checked by eye.
 */
@Preview
@Composable
fun TicketShapesPreview() {
    // The outer padding of 16dp at the sides and 12dp top and bottom keeps the card away from the
    // preview edges.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // The same shape value goes to both shadow and clip, so the shadow follows the notched
        // outline. Modifiers apply in order, and shadow comes before clip so that the clip does
        // not cut the shadow away.
        val shape = TicketShape(
            corners = 42.dp,
            middle = 24.dp,
            middleType = CornerType.ROUNDED
        )
        // Card with a cut in the middle
        Box(
            Modifier
                .shadow(
                    shape = shape,
                    elevation = 12.dp,
                )
                .fillMaxWidth()
                .height(240.dp)
                .clip(shape)
                .background(Color.White)
        ) {
            // The two weight(1f) boxes share the 240dp height left after the 2dp spacer, so each
            // gets 119dp. This puts the dotted line at the vertical centre, in line with the
            // default middlePosition of .5f.
            Column {
                // This empty upper half is where the ticket's top content would go.
                Box(
                    modifier = Modifier
                        .weight(1f)
                ) {
                }

                // The background is drawn through DottedShape(12.dp) across the full width, which
                // turns a plain 2dp strip into the dotted tear line.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                        .background(Color.Black, shape = DottedShape(12.dp))
                )

                // The lower half needs the same weight as the upper one. If the weights differ,
                // the divider moves away from the notches unless middlePosition is changed to
                // match.
                Box(
                    modifier = Modifier
                        .weight(1f)
                ) {
                }
            }
        }
    }
}
