/*
 * Bundles the text, icon, buttons, callbacks, spacing, colors and font sizes that a screen reads
 * into one immutable value. Its constructor passes the six content and callback values on to
 * InfoModel and overrides InfoModel's layout properties with its own defaults.
 */
package com.alletia.scomposecomponents.helpers.state

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.tools.UiText
import com.alletia.tools.uiText

/**
 * Every parameter has a default, so callers name only what they change and copy() can derive
 * variants. The four properties without override belong only to this class, so InfoModel code
 * cannot read them.
 */
data class EmptyScreenModel(
    override val title: UiText = uiText(),
    override val description: UiText = uiText(),
    override val iconRes: Int = -1,
    override val buttonList: List<ButtonModel> = emptyList(),
    override val onRefresh: (suspend () -> Unit)? = null,
    override val onDismiss: (() -> Unit)? = null,
    override val horizontalPadding: Dp = 50.dp,
    override val iconMinWidth: Dp = 200.dp,
    override val iconMaxWidth: Dp = 400.dp,
    override val imagePadding: Dp = 16.dp,
    override val imageMaxHeight: Dp = Dp.Unspecified,
    override val extraTextHorizontalPadding: Dp = 0.dp,
    override val titleColor: Color? = null,
    override val descriptionColor: Color? = null,
    val imageFillMaxWidth: Boolean = false,
    val buttonsHorizontalPadding: Dp = 0.dp,
    val titleHorizontalPadding: Dp = 0.dp,
    val descriptionHorizontalPadding: Dp = 0.dp,
    override val titleFontSize: TextUnit = 22.sp,
    override val descriptionFontSize: TextUnit = 16.sp
) : InfoModel(
    title = title,
    description = description,
    iconRes = iconRes,
    buttonList = buttonList,
    onRefresh = onRefresh,
    onDismiss = onDismiss
)
