/*
 * Builds the body of a Material-style dialog: a shadowed surface holding an optional title, an
 * optional message and a row of up to three text buttons. Three public overloads take the title
 * and message as a string resource id, a plain String or a UiText. The first two wrap their text
 * with uiText, and all of them pass it to one private composable that does the layout. Each color
 * parameter is nullable, and null falls back to a theme or fixed default inside that composable. A
 * MaterialDialogButton is only drawn when it is passed.
 */
package com.alletia.scomposecomponents.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alletia.scomposecomponents.helpers.asString
import com.alletia.scomposecomponents.helpers.nullIfEmpty
import com.alletia.tools.UiText
import com.alletia.tools.uiText

/**
 * A null resource id skips the let block, so null is passed on and that title or message is left
 * out.
 */
@Composable
fun MaterialDialogContent(
    @StringRes title: Int? = null,
    titleColor: ComposeColor? = null,
    @StringRes message: Int? = null,
    messageColor: ComposeColor? = null,
    backgroundColor: ComposeColor? = null,
    positive: MaterialDialogButton? = null,
    negative: MaterialDialogButton? = null,
    neutral: MaterialDialogButton? = null
) {
    InternalMaterialDialogContent(
        title = title?.let { uiText(it) },
        titleColor = titleColor,
        message = message?.let { uiText(it) },
        messageColor = messageColor,
        backgroundColor = backgroundColor,
        positive = positive,
        negative = negative,
        neutral = neutral
    )
}

/**
 * A null string passes null through. An empty string is still wrapped, and the layout's
 * nullIfEmpty check decides whether it is shown.
 */
@Composable
fun MaterialDialogContent(
    title: String? = null,
    titleColor: ComposeColor? = null,
    message: String? = null,
    messageColor: ComposeColor? = null,
    backgroundColor: ComposeColor? = null,
    positive: MaterialDialogButton? = null,
    negative: MaterialDialogButton? = null,
    neutral: MaterialDialogButton? = null
) {
    InternalMaterialDialogContent(
        title = title?.let { uiText(it) },
        titleColor = titleColor,
        message = message?.let { uiText(it) },
        messageColor = messageColor,
        backgroundColor = backgroundColor,
        positive = positive,
        negative = negative,
        neutral = neutral
    )
}

/**
 * Passes every argument straight through without conversion.
 */
@Composable
fun MaterialDialogContent(
    title: UiText? = null,
    titleColor: ComposeColor? = null,
    message: UiText? = null,
    messageColor: ComposeColor? = null,
    backgroundColor: ComposeColor? = null,
    positive: MaterialDialogButton? = null,
    negative: MaterialDialogButton? = null,
    neutral: MaterialDialogButton? = null
) {
    InternalMaterialDialogContent(
        title = title,
        titleColor = titleColor,
        message = message,
        messageColor = messageColor,
        backgroundColor = backgroundColor,
        positive = positive,
        negative = negative,
        neutral = neutral
    )
}

/**
 * The shape parameter defaults to the theme's medium shape and is used for both the surface and
 * its shadow, so the two outlines match. None of the public overloads pass it, so it is always the
 * theme's medium shape here.
 */
@Composable
private fun InternalMaterialDialogContent(
    title: UiText?,
    titleColor: ComposeColor?,
    message: UiText?,
    messageColor: ComposeColor?,
    backgroundColor: ComposeColor?,
    shape: Shape = MaterialTheme.shapes.medium,
    positive: MaterialDialogButton?,
    negative: MaterialDialogButton?,
    neutral: MaterialDialogButton?
) {
    // Padding comes before shadow in the modifier chain, so the 16 dp margin lies outside the
    // shadowed area and the shadow surrounds the inset surface rather than the full width.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .shadow(12.dp, shape = shape),
        shape = shape,
        color = backgroundColor ?: MaterialTheme.colors.surface
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp, horizontal = 14.dp)
        ) {
            // The title is drawn only when nullIfEmpty returns a non-null value. With no
            // titleColor the color is Unspecified, so Text takes it from the surrounding style and
            // content color.
            title?.nullIfEmpty()?.let {
                Text(
                    modifier = Modifier.padding(vertical = 4.dp, horizontal = 8.dp),
                    text = it,
                    color = titleColor ?: ComposeColor.Unspecified,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            // Without messageColor the message uses the current content color at half alpha. For
            // example, opaque black content becomes black at 0.5 alpha, dimmer than the title.
            message?.nullIfEmpty()?.let {
                Text(
                    modifier = Modifier.padding(vertical = 4.dp, horizontal = 8.dp),
                    text = it,
                    color = messageColor ?: LocalContentColor.current.copy(alpha = 0.5f),
                    fontSize = 14.sp
                )
            }

            // The 16 dp gap above the buttons is added only when at least one of the three buttons
            // is given. The Row below is still composed even when all three are null.
            if (neutral != null || positive != null || negative != null) {
                FillSpacer(16.dp)
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Children are laid out as neutral, then FillSpacer, then negative and positive,
                // so the neutral button sits before the spacer and the other two follow it. Each
                // button falls back to a transparent container and the theme's primary color for
                // its content.
                neutral?.let {
                    TextButton(
                        onClick = {
                            it.action()
                        },
                        colors = ButtonDefaults.textButtonColors(
                            backgroundColor = it.containerColor ?: ComposeColor.Transparent,
                            contentColor = it.contentColor ?: MaterialTheme.colors.primary
                        )
                    ) {
                        // The label is resolved with asString during composition. uppercase() with
                        // no argument uses the invariant locale, so the label is uppercased the
                        // same way whatever the device language.
                        Text(text = it.text.asString().uppercase())
                    }
                }
                FillSpacer()
                negative?.let {
                    TextButton(
                        onClick = {
                            it.action()
                        },
                        colors = ButtonDefaults.textButtonColors(
                            backgroundColor = it.containerColor ?: ComposeColor.Transparent,
                            contentColor = it.contentColor ?: MaterialTheme.colors.primary
                        )
                    ) {
                        Text(text = it.text.asString().uppercase())
                    }
                }
                // Positive is the last child of the row, so it ends up after negative.
                positive?.let {
                    TextButton(
                        onClick = {
                            it.action()
                        },
                        colors = ButtonDefaults.textButtonColors(
                            backgroundColor = it.containerColor ?: ComposeColor.Transparent,
                            contentColor = it.contentColor ?: MaterialTheme.colors.primary
                        )
                    ) {
                        Text(text = it.text.asString().uppercase())
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun MaterialDialogPreview() {
    MaterialTheme {
        Column {
        }
    }
}
