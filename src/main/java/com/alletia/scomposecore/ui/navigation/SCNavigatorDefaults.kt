/*
 * Assembles an SCNavigatorConfig from named arguments with defaults, so callers override only the
 * settings they need. Some duration arguments default to other arguments, so one value can set a
 * pair of directions at once.
 */
package com.alletia.scomposecore.ui.navigation

import androidx.compose.ui.graphics.Color

/**
 * With no arguments, screens open as SingleTop with the Right animation and close with Left.
 * Dialogs open with no open type in LifoSingle Standard mode over black shadow at half alpha.
 * Per-direction durations take their group's value unless given directly. For example,
 * navigatorConfig(leftRightAnimationDuration = 300, leftAnimationDuration = 100) yields left 100,
 * right 300, top and bottom 500.
 */
object SCNavigatorDefaults {

  // leftRightAnimationDuration and topBottomAnimationDuration only serve as defaults
  // for the per-direction durations; they are not passed to the config themselves.
  fun navigatorConfig(
    openType: OpenType = OpenType.SingleTop,
    openPopType: OpenPopType = OpenPopType.None,
    dialogOpenType: OpenType = OpenType.None,
    dialogOpenPopType: OpenPopType = OpenPopType.None,
    closePopType: ClosePopType = ClosePopType.Current,
    leftRightAnimationDuration: Int = 250,
    leftAnimationDuration: Int = leftRightAnimationDuration,
    rightAnimationDuration: Int = leftRightAnimationDuration,
    noneAnimationDuration: Int = 500,
    topBottomAnimationDuration: Int = 500,
    topAnimationDuration: Int = topBottomAnimationDuration,
    bottomAnimationDuration: Int = topBottomAnimationDuration,
    flipAxisXDuration: Int = 1000,
    flipAxisYDuration: Int = 500,
    dialogStandardAnimationDuration: Int = 250,
    dialogBottomSheetAnimationDuration: Int = 250,
    openAnimation: AnimationType = AnimationType.Right,
    closeAnimation: AnimationType = AnimationType.Left,
    dialogDisplayType: DialogDisplayType = DialogDisplayType.LifoSingle,
    dialogType: DialogType = DialogType.Standard,
    dialogOnBackBehaviour: DialogOnBackBehaviour = DialogOnBackBehaviour(),
    dialogShadowColor: Color = Color.Black,
    dialogShadowAlpha: Float = 0.5f
  ) = SCNavigatorConfig(
    openType = openType,
    openPopType = openPopType,
    dialogOpenType = dialogOpenType,
    dialogOpenPopType = dialogOpenPopType,
    closePopType = closePopType,
    leftAnimationDuration = leftAnimationDuration,
    rightAnimationDuration = rightAnimationDuration,
    noneAnimationDuration = noneAnimationDuration,
    topAnimationDuration = topAnimationDuration,
    bottomAnimationDuration = bottomAnimationDuration,
    flipAxisXDuration = flipAxisXDuration,
    flipAxisYDuration = flipAxisYDuration,
    dialogStandardAnimationDuration = dialogStandardAnimationDuration,
    dialogBottomSheetAnimationDuration = dialogBottomSheetAnimationDuration,
    openAnimation = openAnimation,
    closeAnimation = closeAnimation,
    dialogDisplayType = dialogDisplayType,
    dialogType = dialogType,
    dialogOnBackBehaviour = dialogOnBackBehaviour,
    dialogShadowColor = dialogShadowColor,
    dialogShadowAlpha = dialogShadowAlpha
  )
}
