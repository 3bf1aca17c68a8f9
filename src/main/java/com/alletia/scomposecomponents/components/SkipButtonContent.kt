package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Content of the onboarding skip button: its label with the given font weight.
 */
internal class SkipButtonContent(
    private val skipButtonText: String,
    private val skipButtonFontWeight: FontWeight,
) : @Composable RowScope.() -> Unit {
    /**
     * Used as the button's RowScope content. The receiver is unused, and only the label text and
     * its weight are styled.
     */
    @Composable
    override fun invoke(rowScope: RowScope) = Text(text = skipButtonText, fontWeight = skipButtonFontWeight)
}
