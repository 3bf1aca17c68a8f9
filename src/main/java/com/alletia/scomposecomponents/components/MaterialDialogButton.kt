package com.alletia.scomposecomponents.components

import androidx.compose.ui.graphics.Color
import com.alletia.tools.UiText

/**
 * A button of [MaterialDialogContent]: its text, its colours (the theme's when null) and what a
 * click does.
 */
data class MaterialDialogButton(
    val text: UiText,
    val containerColor: Color? = null,
    val contentColor: Color? = null,
    val action: () -> Unit,
)
