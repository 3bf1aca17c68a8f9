/*
 * Holds the state of one button as an immutable data class, with the kind of action worked out
 * from whether a callback is given.
 */
package com.alletia.scomposecomponents.helpers.state

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.alletia.tools.UiText
import com.alletia.tools.uiText

/**
 * When actionType is omitted it becomes CUSTOM if customAction is set and DISMISS otherwise;
 * passing actionType explicitly overrides this.
 */
data class ButtonModel(
    val text: UiText = uiText(),
    val customAction: (() -> Unit)? = null,
    val actionType: ActionType = if (customAction != null) ActionType.CUSTOM else ActionType.DISMISS,
    val loading: Boolean = false,
    val enabled: Boolean = true,
    val textSize: TextUnit = 18.sp,
    val customTextColor: Color? = null,
    val customBackgroundColor: Color? = null
)
