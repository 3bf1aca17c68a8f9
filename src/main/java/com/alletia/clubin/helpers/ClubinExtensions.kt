/*
 * Flattens players' calls into (player, call) pairs ordered by call date, and turns ARGB ints,
 * color resources and hex strings into Compose Color values. The resource variant resolves the
 * color through ContextCompat and then delegates to the Int conversion, so both share the same
 * channel extraction.
 */
package com.alletia.clubin.helpers

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.alletia.clubin.model.profile.Call
import com.alletia.clubin.model.profile.CallMyPlayer

/**
 * A null list, or a player whose arrayCalls is null, adds no pairs, so the result can be empty but
 * is never null.
 */
fun List<CallMyPlayer>?.mapToPairs(): List<Pair<CallMyPlayer, Call>> {
    val pairs = mutableListOf<Pair<CallMyPlayer, Call>>()

    this?.forEach { player ->
        player.arrayCalls?.let { calls ->
            calls.forEach { call ->
                pairs.add(Pair(player, call))
            }
        }
    }

    // sortedBy is stable, so pairs with equal strDate keep player order and then call order.
    return pairs.sortedBy { pair -> pair.second.strDate }
}

/**
 * Shifts and masks the packed ARGB int into 0..255 channels; for example, 0x80FF0000 gives alpha
 * 128, red 255, green 0 and blue 0.
 */
fun Int.toComposeColor(): Color {
    // Split the ARGB int into its 0..255 channels
    val originalColor = Color(
        red = (this shr 16) and 0xFF,
        green = (this shr 8) and 0xFF,
        blue = this and 0xFF,
        alpha = (this shr 24) and 0xFF
    )
    return Color(
        originalColor.red,
        originalColor.green,
        originalColor.blue,
        originalColor.alpha
    )
}

fun Context.toComposeColor(@ColorRes color: Int): Color {
    return ContextCompat.getColor(this, color).toComposeColor()
}

fun String.parseAsColor(defaultColor: Color? = null): Color {
    // Remove leading hashtag if present
    val cleaned = removePrefix("#")

    // Validate length (supports RRGGBB or AARRGGBB)
    if (cleaned.length !in listOf(6, 8)) {
        // Only the length is checked here, so non-hex characters still reach toLong and throw
        // NumberFormatException, even when a default is supplied.
        return defaultColor ?: throw IllegalArgumentException("Invalid color format. Use RRGGBB or AARRGGBB.")
    }

    // Pad the color with alpha if necessary
    val formattedColor = if (cleaned.length == 6) "FF$cleaned" else cleaned

    // Parse as a 32-bit integer
    val colorInt = formattedColor.toLong(16)

    // Extract ARGB components
    val red = (colorInt shr 16) and 0xFF
    val green = (colorInt shr 8) and 0xFF
    val blue = colorInt and 0xFF
    val alpha = (colorInt shr 24) and 0xFF

    // For example, "#3366CC" is padded to "FF3366CC", which gives red 51, green 102, blue 204 and
    // alpha 255.
    return Color(red.toInt(), green.toInt(), blue.toInt(), alpha.toInt())
}
