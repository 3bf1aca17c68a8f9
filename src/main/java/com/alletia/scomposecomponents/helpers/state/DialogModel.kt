/*
 * Describes a dialog by extending InfoModel with two dismissal flags, passing its title,
 * description, icon, buttons and callbacks up to the InfoModel constructor.
 */
package com.alletia.scomposecomponents.helpers.state

import com.alletia.tools.UiText
import com.alletia.tools.uiText

/**
 * Both dismissal flags default to true, and onRefresh is a suspend function, so it can only be
 * called from a coroutine.
 */
data class DialogModel(
    override val title: UiText = uiText(),
    override val description: UiText = uiText(),
    override val iconRes: Int = -1,
    override val buttonList: List<ButtonModel> = listOf(),
    override val onRefresh: (suspend () -> Unit)? = null,
    override val onDismiss: (() -> Unit)? = null,
    val dismissOnBackPressed: Boolean = true,
    val dismissOnTouchOutside: Boolean = true
) : InfoModel(title, description, iconRes, buttonList, onRefresh, onDismiss)
