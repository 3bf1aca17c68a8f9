/*
 * Fixed Compose colors written as 0xAARRGGBB values; ThemeKt maps some into the Material palette
 * and exposes others as Colors extensions. JvmName keeps the Java facade class named ColorKt
 * rather than ColorKtKt.
 */
@file:JvmName("ColorKt")

package com.alletia.clubin.ui.theme

import androidx.compose.ui.graphics.Color

val PrimaryBasket = Color(0xFFB32836)
val PrimaryVariantBasket = Color(0xFFB01B28)
val SecondaryBasket = Color(0xFF031D31)
val DarkGray = Color(0xFFB2B2B2)
val ViewPagerIndicator = Color(0xFFCDCDCD)
val GrayBasket = Color(0xFFF6F6F6)
val GrayEmptyCard = Color(0xFFEFEEEF)
/**
 * Alpha 0x33 is 51 of 255, so this is white at about 20% opacity.
 */
val SeasonTicketCodeTextField = Color(0x33FFFFFF)
val GrayPlace = Color(0xFFB4B4B4)
val GrayText = Color(0xFF787878)
val BlackBasket = Color.Black
val PendingBackground = Color(0xFFDBD4B7)
val PendingTextColor = Color(0xFFC4A53A)
val AffiliateColor = Color(0xFFC6983E)
val GrocComplementari = Color(0xFFF3C82A)
val OnlyMembershipButtonColor = Color(0xFF002434)

val ConvocatoriaAceptar = Color(0xFF041D33)
val ConvocatoriaAceptada = Color(0xFFC7E0CA)
val SuccessColor = Color(0xFF48A555)

val SeasonTicketSoldColor = Color(0xFF23D881)
/**
 * Same value as DarkGray.
 */
val SeasonTicketReleasedColor = Color(0xFFB2B2B2)
/**
 * Both card colors keep the RGB of their base color and set alpha to 0.1, giving 10% opacity.
 */
val SeasonTicketReleasedCardColor = SeasonTicketReleasedColor.copy(alpha = 0.1f)
val SeasonTicketSoldCardColor = SeasonTicketSoldColor.copy(alpha = 0.1f)
val ConvocatoriaRechazar = Color(0xFFB22837)
val ConvocatoriaRechazada = Color(0xFFDDC0C4)
val ConvocatoriaRechazadaTextColor = Color(0xFF92333E)
val VehicleGrayText = Color(0xFFAAAAAA)
val VehicleButtonColor = Color(0xFFA4353B)

val SaldoBackground = Color(0xFFE3E4E4)
val SaldoHintColor = Color(0xFF7C7C7C)
val SaldoTextColor = Color(0xFF031D31)
