/*
 * Converts a hex string given without the leading "#" into a Compose Color, using Android's color
 * parser.
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.ui.graphics.Color

object HexToJetpackColor {
    fun getColor(colorString: String): Color {
        return Color(android.graphics.Color.parseColor("#$colorString"))
    }
}
