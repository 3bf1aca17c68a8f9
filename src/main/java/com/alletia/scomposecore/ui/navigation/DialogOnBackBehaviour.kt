/*
 * Back-press settings; by default only the dialog is dismissed and no action runs.
 */
package com.alletia.scomposecore.ui.navigation

data class DialogOnBackBehaviour(
    val dismissDialog: Boolean = true,
    val dismissScreen: Boolean = false,
    val action: (() -> Unit)? = null,
)
