/*
 * Holds one labeled value plotted as a radar chart vertex.
 */
package com.alletia.scomposecomponents.components.graphs.radar

data class RadarEntry(
    val label: String,
    val value: Float
)
