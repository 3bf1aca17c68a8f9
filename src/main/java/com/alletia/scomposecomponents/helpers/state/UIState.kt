/*
 * Holds a screen's base UI state: loading flags, error and empty screen models, bar colour
 * overrides, loading indicator and enter/exit directions. Its lifecycle hooks receive the screen
 * and, for most, the view model and a coroutine scope; each does nothing by default, so subclasses
 * override only what they need.
 */
package com.alletia.scomposecomponents.helpers.state

import androidx.compose.ui.graphics.Color
import com.alletia.scomposecomponents.helpers.navigation.Direction
import com.alletia.scomposecomponents.helpers.navigation.SViewModel
import com.alletia.scomposecomponents.helpers.navigation.Screen
import kotlinx.coroutines.CoroutineScope

/**
 * By default the bar colours are Color.Unspecified and loading shows a circular spinner.
 */
open class UIState(
    open val fullscreenLoading: Boolean = false,
    open val refreshLoading: Boolean = false,
    open val errorScreenModel: EmptyScreenModel = EmptyScreenModel(),
    open val emptyScreenModel: EmptyScreenModel = EmptyScreenModel(),
    open val overrideStatusBarColor: Color = Color.Unspecified,
    open val overrideNavigationBarColor: Color = Color.Unspecified,
    open val loadingTypeModel: LoadingTypeModel = LoadingTypeModel.CircularProgressSpinner,

    open val enterDirection: Direction = Direction.Right,
    open val exitDirection: Direction = Direction.Left,
    open val eventStackTraces: Boolean = false,
    open val isErrorScreen: Boolean = false,
    open val isEmptyScreen: Boolean = false,
    open val overlayDialogEffect: Boolean = false,
) {

    open fun <T : UIState> onRefresh(scope: CoroutineScope, screen: Screen<T>) {}
    open fun <T : UIState> onCreate(scope: CoroutineScope, screen: Screen<T>, model: SViewModel<T>) {}
    open fun <T : UIState> onDestroy(scope: CoroutineScope, screen: Screen<T>, model: SViewModel<T>) {}
    open fun <T : UIState> onUpdatedState(screen: Screen<T>) {}
    open fun <T : UIState> onPause(scope: CoroutineScope, screen: Screen<T>, model: SViewModel<T>) {}
    open fun <T : UIState> onResume(scope: CoroutineScope, screen: Screen<T>, model: SViewModel<T>) {}
    /**
     * Because the model type is `in T`, a view model typed for a supertype of T is accepted;
     * returns false unless overridden.
     */
    open fun <T : UIState> onBackPressed(model: SViewModel<in T>): Boolean = false

}
