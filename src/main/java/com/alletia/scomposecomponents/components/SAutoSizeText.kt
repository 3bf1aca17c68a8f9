/*
 * Renders text in one of two ways, chosen by LocalInspectionMode. Tools and previews get a plain
 * material Text, while running code gets AutoSizeText with its sizes taken from a FontSizeRange.
 * The default range is built when the function is called, running from 10.sp up to the current
 * MaterialTheme body1 font size, so it follows the theme in use. All other arguments are forwarded
 * to whichever composable is chosen. A preview composable passes it a long paragraph capped at two
 * lines.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Wrapper around [AutoSizeText] that takes the maximum, minimum and step font sizes from [range].
 *
 * In inspection mode a plain [Text] is rendered instead, with the same arguments.
 */
@Composable
@Deprecated("Fer servir AutoSizeText")
fun SAutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    range: FontSizeRange = FontSizeRange(
        min = 10.sp,
        max = MaterialTheme.typography.body1.fontSize
    ),
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = 1,
    style: TextStyle = LocalTextStyle.current
) {
    // In this branch range is ignored, so the text keeps the size from style and is cut according
    // to overflow and maxLines; lineHeight is forwarded only on this path.
    if (LocalInspectionMode.current) {
        Text(
            text = text,
            modifier = modifier,
            color = color,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            style = style
        )
    } else {
        // Argument names change here: textDecoration is passed as decoration, and lineHeight is
        // not passed on.
        AutoSizeText(
            text = text,
            modifier = modifier,
            fontSize = range.max,
            minFontSize = range.min,
            stepFontSize = range.step,
            color = color,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            decoration = textDecoration,
            textAlign = textAlign,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            style = style
        )
    }
}

/**
 * Previews run with LocalInspectionMode set, so this one shows the plain Text branch rather than
 * the auto-sized result.
 */
@Preview(showBackground = true)
@Composable
fun SAutoSizeTextPreview() {
    // Because of that branch, the 10 to 18 sp range here takes effect only when the same call runs
    // on a device; the preview shows the paragraph clipped at two lines.
    SAutoSizeText(
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Quisque varius, lacus quis " +
                "blandit vestibulum, urna nisi efficitur justo, tempus aliquet sapien sem lacinia dolor." +
                " Morbi mollis arcu ac tincidunt interdum. Aliquam sollicitudin, dui a placerat sodales, " +
                "enim urna tincidunt libero, in consequat neque diam at nibh. Morbi ullamcorper venenatis " +
                "lectus, eu blandit ligula. Nam lobortis tincidunt urna sit amet iaculis. Ut eget orci " +
                "ac ligula egestas facilisis. Suspendisse non venenatis nibh. Suspendisse hendrerit tincidunt " +
                "purus, et lobortis ligula volutpat ullamcorper.",
        modifier = Modifier.fillMaxWidth(),
        range = FontSizeRange(min = 10.sp, max = 18.sp),
        maxLines = 2
    )
}
