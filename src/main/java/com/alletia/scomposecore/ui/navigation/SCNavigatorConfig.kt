/*
 * Holds fixed navigator settings for how screens and dialogs open and close, their animations,
 * dialog shadow styling and per-animation durations, which the two lookup methods return by
 * animation or dialog type.
 */
package com.alletia.scomposecore.ui.navigation

import androidx.compose.ui.graphics.Color

/**
 * As a data class, two configs with equal values compare equal, and copy builds a variant with
 * only some fields changed.
 */
data class SCNavigatorConfig(
    val openType: OpenType,
    val openPopType: OpenPopType,
    val dialogOpenType: OpenType,
    val dialogOpenPopType: OpenPopType,
    val closePopType: ClosePopType,
    val leftAnimationDuration: Int,
    val rightAnimationDuration: Int,
    val noneAnimationDuration: Int,
    val topAnimationDuration: Int,
    val bottomAnimationDuration: Int,
    val flipAxisXDuration: Int,
    val flipAxisYDuration: Int,
    val dialogStandardAnimationDuration: Int,
    val dialogBottomSheetAnimationDuration: Int,
    val openAnimation: AnimationType,
    val closeAnimation: AnimationType,
    val dialogDisplayType: DialogDisplayType,
    val dialogType: DialogType,
    val dialogOnBackBehaviour: DialogOnBackBehaviour,
    val dialogShadowColor: Color,
    val dialogShadowAlpha: Float
) {
    /**
     * The when has no else branch, so a new AnimationType subtype must get its own branch here;
     * both Flip kinds match with is, so any AxisX instance returns flipAxisXDuration.
     */
    fun defaultScreenDuration(animationType: AnimationType) = when (animationType) {
        AnimationType.Left -> leftAnimationDuration
        AnimationType.Right -> rightAnimationDuration
        AnimationType.None -> noneAnimationDuration
        AnimationType.Top -> topAnimationDuration
        AnimationType.Bottom -> bottomAnimationDuration
        is AnimationType.Flip.AxisX -> flipAxisXDuration
        is AnimationType.Flip.AxisY -> flipAxisYDuration
    }

    /**
     * Chooses by dialog class alone, so every Standard or BottomSheet instance gets its single
     * configured duration whatever it holds.
     */
    fun defaultDialogDuration(dialogType: DialogType) = when (dialogType) {
        is DialogType.Standard -> dialogStandardAnimationDuration
        is DialogType.BottomSheet -> dialogBottomSheetAnimationDuration
    }
}
