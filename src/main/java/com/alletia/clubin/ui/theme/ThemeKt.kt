/*
 * Builds the app's Material theme from a light palette of ColorKt constants, Typography and
 * Shapes, plus Colors extensions for shades that have no palette slot.
 */
@file:JvmName("ThemeKt")

package com.alletia.clubin.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Slots not named here, such as error and secondaryVariant, keep the lightColors defaults.
 */
private val ColorPalette = lightColors(
    primary = PrimaryBasket,
    primaryVariant = PrimaryVariantBasket,
    secondary = SecondaryBasket,
    background = GrayBasket,
    surface = GrayBasket,
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = SecondaryBasket,
    onSurface = SecondaryBasket,
)

/**
 * These getters ignore the receiver and return fixed constants, so MaterialTheme.colors.darkGray
 * is the same in any palette.
 */
val Colors.darkGray: Color
    @Composable get() = DarkGray


val Colors.grayBasket: Color
    @Composable get() = GrayBasket

val Colors.grayEmptyCard: Color
    @Composable get() = GrayEmptyCard

val Colors.blackBasket: Color
    @Composable get() = BlackBasket

val Colors.grayPlace: Color
    @Composable get() = GrayPlace

val Colors.grayText: Color
    @Composable get() = GrayText

val Colors.viewPagerIndicator: Color
    @Composable get() = ViewPagerIndicator

val Colors.seasonTicketCodeTextField: Color
    @Composable get() = SeasonTicketCodeTextField

@Composable
fun CBasketballTheme(content: @Composable () -> Unit) {
    // Wraps content so that descendants read these values through MaterialTheme.
    MaterialTheme(
        colors = ColorPalette,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
