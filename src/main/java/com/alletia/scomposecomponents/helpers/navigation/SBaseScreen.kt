package com.alletia.scomposecomponents.helpers.navigation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope

import com.alletia.scomposecomponents.components.SLottie
import com.alletia.scomposecomponents.helpers.state.LoadingTypeModel
import com.alletia.scomposecomponents.helpers.state.DialogModel
import com.alletia.scomposecomponents.helpers.state.UIState
import com.alletia.scomposecore.ui.modifiers.conditional

/**
 * T is the state this screen renders; S is the view model's own state type, which may differ.
 */
abstract class SBaseScreen<T : UIState, S : UIState, VM : SViewModel<S>>(
  val model: VM,
  val screen: Screen<T>,
) {
  @Composable
  open fun ColumnScope.TopContent(uiState: T) {}

  @Composable
  abstract fun BoxScope.Content(uiState: T)

  @Composable
  open fun BoxScope.OverlayContent(uiState: T) {}

  /**
   * Error and empty screens both retry through the same onRefresh on the view model's scope.
   */
  @Composable
  open fun BoxScope.ErrorScreen(uiState: T) {
    val emptyScreenModel = uiState.errorScreenModel
    EmptyScreenImpl(emptyScreenModel, {
      uiState.onRefresh(model.viewModelScope, screen)
    })
  }

  @Composable
  open fun BoxScope.EmptyScreen(uiState: T) {
    val emptyScreenModel = uiState.emptyScreenModel
    EmptyScreenImpl(emptyScreenModel, {
      uiState.onRefresh(model.viewModelScope, screen)
    })
  }

  @Composable
  open fun BoxScope.LoadingScreen(uiState: T) {
    when (val loadingTypeModel = uiState.loadingTypeModel) {
      // The spinner takes its default size, while a Lottie animation is sized only when the model
      // gives a size.
      LoadingTypeModel.CircularProgressSpinner -> CircularProgressIndicator(
        modifier = Modifier.align(Alignment.Center)
      )

      is LoadingTypeModel.LottieRes -> SLottie(
        sourceId = loadingTypeModel.rawRes,
        modifier = Modifier.align(Alignment.Center)
          .conditional(loadingTypeModel.size != null) { size(loadingTypeModel.size!!) }
      )

      LoadingTypeModel.None -> {}
    }
  }

  /**
   * The button dismisses only this dialog, running its onDismiss, while refresh reloads the whole
   * screen state.
   */
  @Composable
  open fun BoxScope.ErrorDialog(uiState: T, item: DialogModel) {
    DialogImpl(
      dialogModel = item,
      onButtonClick = { screen.popDialog(item) },
      onRefresh = { uiState.onRefresh(model.viewModelScope, screen) }
    )
  }

  @Composable
  open fun ColumnScope.BottomContent(uiState: T) {}
}
