/*
 * Defines the kinds of screen transition as a closed set. There is a no-animation case, four
 * direction objects, and a flip family. Its two axis variants each carry a card face, a background
 * colour, a distance amount and an optional previous screen.
 */
package com.alletia.scomposecore.ui.navigation

import androidx.compose.ui.graphics.Color

sealed interface AnimationType {

    data object None : AnimationType

    /**
     * Each subclass overrides these properties and also forwards the same values to this
     * constructor, so the base fields always equal the overrides. The defaults are a front face, a
     * transparent background and a distance of 30f.
     */
    sealed class Flip(
        open val cardFace: CardFace = CardFace.Front(),
        open val backgroundColor: Color = Color.Transparent,
        open val distanceAmount: Float = 30f,
        open val previousScreen: SCScreen<*, *>? = null,
    ) : AnimationType {
        data class AxisX(
            override val cardFace: CardFace = CardFace.Front(),
            override val backgroundColor: Color = Color.Transparent,
            override val distanceAmount: Float = 30f,
            override val previousScreen: SCScreen<*, *>? = null,
        ) : Flip(
            cardFace = cardFace,
            backgroundColor = backgroundColor,
            distanceAmount = distanceAmount,
            previousScreen = previousScreen,
        )

        /**
         * This has the same fields and defaults as AxisX, so only the subclass type tells the two
         * axes apart.
         */
        data class AxisY(
            override val cardFace: CardFace = CardFace.Front(),
            override val backgroundColor: Color = Color.Transparent,
            override val distanceAmount: Float = 30f,
            override val previousScreen: SCScreen<*, *>? = null,
        ) : Flip(
            cardFace = cardFace,
            backgroundColor = backgroundColor,
            distanceAmount = distanceAmount,
            previousScreen = previousScreen,
        )
    }

    data object Left : AnimationType

    data object Right : AnimationType

    data object Top : AnimationType

    data object Bottom : AnimationType
}
