/*
 * Describes the content and look of an information screen: title, description, drawable icon,
 * buttons, optional suspend refresh and dismiss callbacks, plus layout sizes, optional text
 * colours and font sizes.
 */
package com.alletia.scomposecomponents.helpers.state

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.tools.UiText

/**
 * Being sealed, its subclasses must be declared in this package and module; every property is open
 * so they can override it, and the image height defaults to unspecified.
 */
sealed class InfoModel(
    open val title: UiText,
    open val description: UiText,
    @DrawableRes open val iconRes: Int,
    open val buttonList: List<ButtonModel>,
    open val onRefresh: (suspend () -> Unit)?,
    open val onDismiss: (() -> Unit)?,

    open val horizontalPadding: Dp = 50.dp,
    open val iconMinWidth: Dp = 200.dp,
    open val iconMaxWidth: Dp = 400.dp,
    open val imagePadding: Dp = 16.dp,
    open val imageMaxHeight: Dp = Dp.Unspecified,
    open val extraTextHorizontalPadding: Dp = 0.dp,

    open val titleColor: Color? = null,
    open val descriptionColor: Color? = null,

    open val titleFontSize: TextUnit = 22.sp,
    open val descriptionFontSize: TextUnit = 16.sp,
)
