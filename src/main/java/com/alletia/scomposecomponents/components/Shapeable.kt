/*
 * Builds a Compose Shape outline as one path traced clockwise from the top-left corner: top start,
 * top end, middle end, bottom end, bottom start, middle start, then back up the left edge. Each
 * CUT or NONE corner is drawn with straight lines as a diagonal cut, and each ROUNDED corner with
 * an arc. Start is always at x = 0, because layoutDirection is never read.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * createOutline rebuilds the whole path from the stored decoration on every call, so the outline
 * follows each new size.
 */
class Shapeable(
    private val decoration: ShapeDecoration
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Each corner size is scaled to pixels by the density factor; at density 2, a size value
        // of 8 becomes 16 px.
        val topStartSize = decoration.topStart.size.value * density.density
        val topEndSize = decoration.topEnd.size.value * density.density

        val bottomEndSize = decoration.bottomEnd.size.value * density.density
        val bottomStartSize = decoration.bottomStart.size.value * density.density

        val middleEndSize = decoration.middleEnd.size.value * density.density
        val middleStartSize = decoration.middleStart.size.value * density.density
        // middlePosition is a fraction of height and is not scaled; at 0.5 with a height of 100,
        // notches centre at y = 50.
        val middlePosition = decoration.middlePosition

        val polygonPath = Path().apply {
            //top start
            when (decoration.topStart.type) {
                // NONE draws the same lines as CUT, so it only gives a square corner when its size
                // is 0. moveTo begins the contour at (0, s), and the line cuts to (s, 0).
                CornerType.CUT, CornerType.NONE -> {
                    moveTo(0f, topStartSize)
                    lineTo(topStartSize, 0f)
                }
                CornerType.ROUNDED -> {
                    // The arc square spans s by s at the origin, so its radius is s/2. Angles run
                    // clockwise from +x because y points down: 180 is the left point (0, s/2), and
                    // the arc sweeps to the top point (s/2, 0).
                    arcTo(
                        rect = Rect(
                            offset = Offset(0f, 0f),
                            size = Size(topStartSize, topStartSize)
                        ),
                        startAngleDegrees = 180f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false
                    )
                }
            }
            //top end
            when (decoration.topEnd.type) {
                CornerType.CUT, CornerType.NONE -> {
                    lineTo(size.width - topEndSize, 0f)
                    lineTo(size.width, topEndSize)
                }
                CornerType.ROUNDED -> {
                    // Angle 270 is the top of the square at (w - s/2, 0). arcTo first draws a line
                    // from the current point to that spot, which forms the top edge.
                    arcTo(
                        rect = Rect(
                            offset = Offset(size.width - topEndSize, 0f),
                            size = Size(topEndSize, topEndSize)
                        ),
                        startAngleDegrees = 270f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false
                    )
                }
            }
            //middle end
            when (decoration.middleEnd.type) {
                CornerType.CUT, CornerType.NONE -> {
                    // The cut notch is centred on middlePosition.
                    lineTo(size.width, (size.height * middlePosition) - middleEndSize)
                    lineTo(size.width - middleEndSize, size.height * middlePosition)
                    lineTo(size.width, (size.height * middlePosition) + middleEndSize)
                }
                CornerType.ROUNDED -> {
                    // The square is centred on the right edge at the notch centre. The negative
                    // sweep turns counterclockwise from the top, through (w - m/2, hp), to the
                    // bottom, making an inward half circle of radius m/2.
                    arcTo(
                        rect = Rect(
                            offset = Offset(
                                x = size.width - (middleEndSize / 2),
                                y = size.height * middlePosition - (middleEndSize / 2)
                            ),
                            size = Size(middleEndSize, middleEndSize)
                        ),
                        startAngleDegrees = 270f,
                        sweepAngleDegrees = -180f,
                        forceMoveTo = false
                    )
                }
            }
            //bottom end
            when (decoration.bottomEnd.type) {
                CornerType.CUT, CornerType.NONE -> {
                    lineTo(size.width, size.height - bottomEndSize)
                    lineTo(size.width - bottomEndSize, size.height)
                }
                CornerType.ROUNDED -> {
                    // Angle 0 is the right point (w, h - s/2), and the arc ends at the bottom (w -
                    // s/2, h).
                    arcTo(
                        rect = Rect(
                            offset = Offset(
                                x = size.width - bottomEndSize,
                                y = size.height - bottomEndSize
                            ),
                            size = Size(bottomEndSize, bottomEndSize)
                        ),
                        startAngleDegrees = 0f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false
                    )
                }
            }

            //bottom start
            when (decoration.bottomStart.type) {
                CornerType.CUT, CornerType.NONE -> {
                    // The bottom edge is traced right to left, ending at the cut's left end.
                    lineTo(bottomStartSize, size.height)
                    lineTo(0f, size.height - bottomStartSize)
                }
                CornerType.ROUNDED -> {
                    // Angle 90 is the bottom point (s/2, h), and the arc ends at the left point
                    // (0, h - s/2).
                    arcTo(
                        rect = Rect(
                            offset = Offset(
                                x = 0f,
                                y = size.height - bottomStartSize
                            ),
                            size = Size(bottomStartSize, bottomStartSize)
                        ),
                        startAngleDegrees = 90f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false
                    )
                }
            }
            //middle start
            when (decoration.middleStart.type) {
                CornerType.CUT, CornerType.NONE -> {
                    // This mirrors the middle end, but points run bottom to top because the path
                    // climbs the left edge.
                    lineTo(0f, (size.height * middlePosition) + middleStartSize)
                    lineTo(middleStartSize, size.height * middlePosition)
                    lineTo(0f, (size.height * middlePosition) - middleStartSize)
                }
                CornerType.ROUNDED -> {
                    // The square is centred on x = 0, and the arc bulges inward through (m/2, hp).
                    arcTo(
                        rect = Rect(
                            offset = Offset(
                                x = 0f - (middleStartSize / 2),
                                y = size.height * middlePosition - (middleStartSize / 2)
                            ),
                            size = Size(middleStartSize, middleStartSize)
                        ),
                        startAngleDegrees = 90f,
                        sweepAngleDegrees = -180f,
                        forceMoveTo = false
                    )
                }
            }
            // return to the first point
            when (decoration.topStart.type) {
                CornerType.CUT, CornerType.NONE -> {
                    // The path ends at the point where moveTo began.
                    lineTo(0f, topStartSize)
                }
                CornerType.ROUNDED -> {
                    lineTo(0f, 0f)
                }
            }
        }
        // close() is never called, and filling the outline joins the last point back to the
        // contour's start.
        return Outline.Generic(path = polygonPath)
    }
}
