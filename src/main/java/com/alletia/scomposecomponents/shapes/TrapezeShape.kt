/*
 * Builds a rounded four-sided outline whose top edge is narrower than the bottom, so one side
 * slants, and returns it to Compose as an Outline.Generic. TrapezeShapeSide picks whether the
 * start or the end side slants. createOutline converts each Dp parameter to pixels, then traces
 * one path: right along the top, down the right side, back along the bottom and up the left side,
 * rounding the corners with arcs.
 */
package com.alletia.scomposecomponents.shapes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Every size parameter defaults to roundedCorner except topLineXEnd, which defaults to 0, so
 * setting roundedCorner alone rescales all the other defaults.
 */
class TrapezeShape(
    private val trapezeShapeSize: TrapezeShapeSide = TrapezeShapeSide.TOP_START,
    private val roundedCorner: Dp = 20.dp,
    private val topLineXStart: Dp = roundedCorner,
    private val topLineXEnd: Dp = 0.dp,
    private val endLineXEnd: Dp = roundedCorner,
    private val bottomLineEnd: Dp = roundedCorner,
    private val topEndRounded: Dp = roundedCorner,
    private val bottomEndRounded: Dp = roundedCorner,
    private val bottomStartRounded: Dp = roundedCorner,
    private val topStart: Dp = roundedCorner,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // A Dp value times density.density gives pixels; for example, 20.dp at density 2 becomes
        // 40f.
        val topLineXStartP = topLineXStart.value * density.density
        val topLineXEndP = topLineXEnd.value * density.density
        val endLineXEndP = endLineXEnd.value * density.density
        val bottomLineEndP = bottomLineEnd.value * density.density
        val topEndRoundedP = topEndRounded.value * density.density
        val bottomEndRoundedP = bottomEndRounded.value * density.density
        val bottomStartRoundedP = bottomStartRounded.value * density.density
        val topStartP = topStart.value * density.density

        val path = Path().apply {
            // TOP_START begins on the top edge, inset by topLineXStartP plus half of topStartP,
            // close to where the closing top-left arc ends. TOP_END begins at the origin because
            // its left side is vertical.
            when (trapezeShapeSize) {
                TrapezeShapeSide.TOP_START -> moveTo(topLineXStartP + topStartP / 2, 0f)
                TrapezeShapeSide.TOP_END -> moveTo(0f, 0f)
            }
            when (trapezeShapeSize) {
                TrapezeShapeSide.TOP_START -> {
                    lineTo(size.width, 0f)
                    // The arc's bounding square has side topEndRoundedP, so the corner radius is
                    // half that value. With forceMoveTo false, arcTo first draws a straight
                    // segment to the arc's start.
                    arcTo(Rect(Offset(size.width - topEndRoundedP, 0f), Size(topEndRoundedP, topEndRoundedP)), 270f, 90f, false)

                    lineTo(size.width, size.height)
                    arcTo(
                        Rect(
                            Offset(size.width - bottomEndRoundedP, size.height - bottomEndRoundedP),
                            Size(bottomEndRoundedP, bottomEndRoundedP)
                        ),
                        0f,
                        90f,
                        false
                    )
                }

                TrapezeShapeSide.TOP_END -> {
                    // The top edge stops short of the right side by topEndRoundedP, topLineXEndP
                    // and 2 more pixels, which leaves room for the slanted right side.
                    lineTo(size.width - topEndRoundedP - topLineXEndP - 2, 0f)
                    arcTo(
                        Rect(
                            Offset(size.width - topEndRoundedP - topEndRoundedP - topLineXEndP - topLineXEndP - 2, 0f),
                            Size(topEndRoundedP, topEndRoundedP)
                        ),
                        270f,
                        70f,
                        false
                    )
                    // The slanted side ends above the bottom-right corner. The arc then starts at
                    // -20 degrees and sweeps 110 to finish at 90, the bottom of its oval.
                    lineTo(size.width, size.height - endLineXEndP / 3.14f * 2)
                    arcTo(
                        Rect(
                            Offset(size.width - bottomEndRoundedP, size.height - bottomEndRoundedP),
                            Size(bottomEndRoundedP, bottomEndRoundedP)
                        ),
                        -20f,
                        110f,
                        false
                    )
                }
            }
            lineTo(bottomLineEndP + 0f, size.height)
            when (trapezeShapeSize) {
                TrapezeShapeSide.TOP_START -> {
                    arcTo(
                        Rect(
                            Offset(0f, size.height - bottomStartRoundedP),
                            Size(bottomStartRoundedP, bottomStartRoundedP)
                        ),
                        90f,
                        110f,
                        false
                    )

                    // The slanted left side climbs to x = topLineXStartP, so the top edge starts
                    // inset. The final arc turns from 180 to 270 degrees onto that edge.
                    lineTo(topLineXStartP, topStartP / 3.14f + 0f)
                    arcTo(Rect(Offset(topLineXStartP - 2f, 0f), Size(topStartP, topStartP)), 180f, 90f, false)
                }

                TrapezeShapeSide.TOP_END -> {
                    arcTo(
                        Rect(
                            Offset(0f, size.height - bottomStartRoundedP),
                            Size(bottomStartRoundedP, bottomStartRoundedP)
                        ),
                        90f,
                        90f,
                        false
                    )
                    // With TOP_END the left side is vertical, so the path climbs straight to the
                    // origin before rounding the top-left corner.
                    lineTo(0f, 0f)
                    arcTo(Rect(Offset(0f, 0f), Size(topStartP, topStartP)), 180f, 90f, false)
                }
            }
        }
        return Outline.Generic(path)
    }
}
