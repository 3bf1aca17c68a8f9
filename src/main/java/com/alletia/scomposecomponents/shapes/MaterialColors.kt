package com.alletia.scomposecomponents.shapes

import androidx.compose.ui.graphics.Color

/**
 * The two palette colours the shapes' previews paint with (a ribbon and its darker fold).
 */
object MaterialColors {
    val Prikymometro = Color(0xFFE53935)
    /**
     * A darker shade of Prikymometro, used for the ribbon's fold.
     */
    val PrikyDarken10 = Color(0xFFB71C1C)
}
