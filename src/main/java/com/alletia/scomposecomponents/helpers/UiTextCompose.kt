package com.alletia.scomposecomponents.helpers

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import com.alletia.tools.UiText
import com.alletia.tools.getStringFromUiText

/**
 * The [UiText] as a string, resolved with the current context.
 */
@Composable
fun UiText.asString(): String = LocalContext.current.getStringFromUiText(this)

/**
 * The resolved text, or null when it is empty.
 */
@Composable
fun UiText.nullIfEmpty(): String? = asString().ifEmpty { null }

/**
 * Only the modifier and font size pass through. Every other Text parameter keeps its default.
 */
@Composable
fun Text(
    text: UiText,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    Text(text = text.asString(), modifier = modifier, fontSize = fontSize)
}
