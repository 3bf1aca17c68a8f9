package com.alletia.scomposecomponents.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.alletia.scomposecomponents.helpers.state.DialogModel
import com.alletia.scomposecomponents.helpers.navigation.Direction
import com.alletia.scomposecomponents.helpers.navigation.SBaseScreen
import com.alletia.scomposecomponents.helpers.navigation.SViewModel
import com.alletia.scomposecomponents.helpers.navigation.Screen
import com.alletia.scomposecomponents.helpers.state.UIState

/**
 * UI component that handles shared transitions and animations.
 *
 * Shared transitions:
 *
 * - Left, Right: horizontal slide transitions.
 * - Bottom, Top: vertical slide transitions.
 * - Any other direction: optional fade, otherwise no transition.
 *
 * @param direction direction of the animation.
 * @param targetState target state input for the animation.
 * @param modifier modifier for the Composable.
 * @param animationDuration animation duration in milliseconds.
 * @param crossFadeForNone enables a fade for directions without a slide transition.
 * @param content composable content for the [ScreenHandler].
 */
@Composable
fun <S> ScreenHandler(
    direction: Direction,
    targetState: S,
    modifier: Modifier = Modifier,
    animationDuration: Int = 300,
    crossFadeForNone: Boolean = false,
    content: @Composable AnimatedVisibilityScope.(S) -> Unit,
) {
    // The content receives the target passed to it, not the current targetState, so during a
    // transition the old and new content each render their own value.
    AnimatedContent(
        targetState = targetState,
        modifier = modifier,
        transitionSpec = {
            when (direction) {
                // Each direction maps to its own helper; the helper names do not follow the
                // direction names, so change a mapping only by checking what the helper actually
                // animates.
                Direction.Left -> simpleExitTransition(animationDuration)
                Direction.Right -> simpleEnterTransition(animationDuration)
                Direction.Bottom -> simpleEnterVerticalTransition(animationDuration)
                Direction.Top -> simpleExitVerticalTransition(animationDuration)
                else -> {
                    // Without a slide, a new target either fades over the old one or swaps at once
                    // with no animation; animationDuration is not applied to this fade, which uses
                    // the default spec.
                    if (crossFadeForNone) fadeIn() togetherWith fadeOut()
                    else EnterTransition.None togetherWith ExitTransition.None
                }
            }
        },
        label = "Screen",
        content = {
            content.invoke(this, it)
        }
    )
}

/**
 * UI component that handles shared transitions and animations and provides
 * a content slot for a [Screen] composable.
 *
 * Shared transitions:
 *
 * - Left, Right: horizontal slide transitions.
 * - Bottom, Top: vertical slide transitions.
 * - Any other direction: optional fade, otherwise no transition.
 *
 * @param model The navigation model that deals with actions associated with the navigation.
 * @param modifier The modifier to apply to this layout.
 * @param animationDuration animation duration in milliseconds.
 * @param crossFadeForNone enables a fade for directions without a slide transition.
 * @param content Composable content for each [Screen].
 */
@Composable
fun <S : UIState> ScreenHandler(
    model: SViewModel<S>,
    modifier: Modifier = Modifier,
    animationDuration: Int = 300,
    crossFadeForNone: Boolean = false,
    content: @Composable AnimatedVisibilityScope.(Screen<S>) -> Unit,
) {
    // The screen is read during composition, so a change to it recomposes this handler and starts
    // a new transition keyed on the new screen.
    val currentScreen = model.currentScreen

    AnimatedContent(
        targetState = currentScreen,
        modifier = modifier,
        transitionSpec = {
            when (model.currentDirection) {
                Direction.Left -> simpleExitTransition(animationDuration)
                Direction.Right -> simpleEnterTransition(animationDuration)
                Direction.Bottom -> simpleEnterVerticalTransition(animationDuration)
                Direction.Top -> simpleExitVerticalTransition(animationDuration)
                else -> {
                    if (crossFadeForNone) fadeIn() togetherWith fadeOut()
                    else EnterTransition.None togetherWith ExitTransition.None
                }
            }
        },
        label = "Screen",
        content = { screen ->
            content.invoke(this, screen)
        },
    )
}

/**
 * UI component that handles shared transitions and animations and provides
 * a content slot for a base [Screen] composable.
 *
 * Shared transitions:
 *
 * - Left, Right: horizontal slide transitions.
 * - Bottom, Top: vertical slide transitions.
 * - Any other direction: crossfade, fade or no transition, depending on the flags.
 *
 * @param model The navigation model that deals with actions associated with the navigation.
 * @param modifier The modifier to apply to this layout.
 * @param animationDuration animation duration in milliseconds.
 * @param crossFade enables crossfade for directions without a slide transition.
 * @param crossFadeForNone enables a fade for directions without a slide transition
 * when [crossFade] is off.
 * @param screenHelper Provides the [SBaseScreen] for a [Screen] and its [UIState],
 * which allows some base implementations for actions and dialog handling.
 */
@Composable
fun <T : UIState, S : UIState, VM : SViewModel<S>> BaseScreenHandler(
    model: VM,
    modifier: Modifier = Modifier,
    animationDuration: Int = 300,
    crossFade: Boolean = false,
    crossFadeForNone: Boolean = false,
    screenHelper: (Screen<S>, S) -> SBaseScreen<T, S, VM>,
) {
    val currentScreen = model.currentScreen

    // Each screen instance keeps its own content while animating, so the outgoing screen still
    // renders its last state until its exit finishes.
    AnimatedContent(
        targetState = currentScreen,
        modifier = modifier,
        transitionSpec = {
            when (model.currentDirection) {
                Direction.Left -> simpleExitTransition(animationDuration)
                Direction.Right -> simpleEnterTransition(animationDuration)
                Direction.Bottom -> simpleEnterVerticalTransition(animationDuration)
                Direction.Top -> simpleExitVerticalTransition(animationDuration)
                else -> {
                    // crossFade takes precedence over crossFadeForNone: when both are true, only
                    // the duration-based crossfade helper is used.
                    if (crossFade) simpleCrossFadeTransition(animationDuration)
                    else {
                        if (crossFadeForNone) fadeIn() togetherWith fadeOut()
                        else EnterTransition.None togetherWith ExitTransition.None
                    }
                }
            }
        },
        label = "Content",
        content = { screen ->
            val m = screen.uiStateStateFlow.collectAsState()
            val s = screenHelper.invoke(screen, m.value)
            val dialogsStack = screen.dialogModelStack
            Surface(color = MaterialTheme.colors.background) {
                // The state value holder is passed along with the built base screen, so the
                // content can keep reading later updates of the same flow.
                BaseScreenHandlerContent(dialogsStack, model, screen, m, s)
            }
        },
    )
}

/**
 * One [SBaseScreen] in its state: top and bottom content around the main box, which shows the
 * error or empty screen instead of the content when the state says so, the loading screen over it
 * while loading, the overlay, and the last dialog of the screen's stack on top of everything.
 */
@Composable
private fun <T : UIState, S : UIState, VM : SViewModel<S>> BaseScreenHandlerContent(
    dialogsStack: List<DialogModel>,
    model: VM,
    screen: Screen<S>,
    state: State<S>,
    baseScreen: SBaseScreen<T, S, VM>,
) {
    // The view model's state is what this screen renders (see SBaseScreen).
    @Suppress("UNCHECKED_CAST")
    val uiState = state.value as T
    with(baseScreen) {
        Column(modifier = Modifier.fillMaxSize()) {
            TopContent(uiState)
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                when {
                    uiState.isErrorScreen -> ErrorScreen(uiState)
                    uiState.isEmptyScreen -> EmptyScreen(uiState)
                    else -> Content(uiState)
                }
                if (uiState.fullscreenLoading) {
                    LoadingScreen(uiState)
                }
                OverlayContent(uiState)
            }
            BottomContent(uiState)
        }
        dialogsStack.lastOrNull()?.let { dialog ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(if (uiState.overlayDialogEffect) Color.Black.copy(alpha = 0.4f) else Color.Transparent)
            ) {
                ErrorDialog(uiState, dialog)
            }
        }
    }
}
