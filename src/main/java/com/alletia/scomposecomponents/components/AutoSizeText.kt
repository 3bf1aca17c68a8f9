/*
 * Fits text by laying it out repeatedly. Each layout that overflows lowers the font size state by
 * one step, which recomposes and lays the text out again. This repeats until the text fits or the
 * next step would go below the minimum. drawWithContent suppresses drawing until then, so
 * intermediate sizes never reach the screen.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/**
 * A text that starts at [fontSize] and, while it overflows its bounds or [maxLines], shrinks by
 * [stepFontSize] down to [minFontSize]. It is drawn only once it fits (or reached the minimum).
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = LocalTextStyle.current.fontSize,
    minFontSize: TextUnit = 8.sp,
    stepFontSize: TextUnit = 1.sp,
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    decoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    // Restarts from the full size when text or fontSize changes, and an unspecified fontSize falls
    // back to 14 sp. The arithmetic below uses raw values, so every size is treated as sp.
    var currentSize by remember(text, fontSize) { mutableStateOf(if (fontSize.isSpecified) fontSize else 14.sp) }
    // Keyed like currentSize, so new text is hidden again while it is refitted.
    var ready by remember(text, fontSize) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (ready) drawContent() },
        color = color,
        fontSize = currentSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = decoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        style = style,
        onTextLayout = { result ->
            val overflows = result.hasVisualOverflow || result.didOverflowHeight || result.didOverflowWidth
            if (overflows && currentSize.value - stepFontSize.value >= minFontSize.value) {
                // Example: starting at 14 sp with step 1 and minimum 8, overflowing text tries 13,
                // 12 and so on down to 8. At 8, 8 − 1 < 8 sends it to ready even if it still
                // overflows.
                currentSize = (currentSize.value - stepFontSize.value).sp
            } else {
                // Later layouts can still shrink the size, but ready stays true, so those steps
                // are drawn.
                ready = true
            }
        }
    )
}
