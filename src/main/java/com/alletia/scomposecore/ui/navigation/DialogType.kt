/*
 * Closed set of two singleton dialog presentations: standard or bottom sheet.
 */
package com.alletia.scomposecore.ui.navigation

sealed interface DialogType {
    data object Standard : DialogType
    data object BottomSheet : DialogType
}
