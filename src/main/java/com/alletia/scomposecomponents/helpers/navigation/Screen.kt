/*
 * Holds one screen's UI state in a StateFlow and its dialog models in a Compose-observed list.
 * Both update overloads store the new state and then call its onUpdatedState with this screen; the
 * uiStateValue setter writes the flow without that hook. Every pop path goes through
 * popDialog(model), which runs onDismiss first.
 */
package com.alletia.scomposecomponents.helpers.navigation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.alletia.scomposecomponents.helpers.state.DialogModel
import com.alletia.scomposecomponents.helpers.state.UIState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

class Screen<T : UIState>(initialState: T) {

  val mutableUiStateStateFlow = MutableStateFlow(initialState)
  val uiStateStateFlow: StateFlow<T> = mutableUiStateStateFlow

  var uiStateValue: T
    get() = uiStateStateFlow.value
    set(value) { mutableUiStateStateFlow.value = value }

  var dialogModelStack by mutableStateOf(listOf<DialogModel>())

  /**
   * updateAndGet may rerun copyAction when writes happen concurrently, so copyAction should have
   * no side effects; the hook runs once, on the stored result.
   */
  fun update(copyAction: T.() -> T): T = mutableUiStateStateFlow.updateAndGet(copyAction).apply {
    onUpdatedState(this@Screen)
  }

  fun update(newState: T) {
    mutableUiStateStateFlow.update { newState }
    newState.onUpdatedState(this@Screen)
  }

  override fun toString() =
    "Screen(uiState=${uiStateStateFlow.value.javaClass.simpleName})"

  fun pushDialog(dialogModel: DialogModel) {
    dialogModelStack = dialogModelStack + dialogModel
  }

  fun pushBackDialog(dialogModel: DialogModel) {
    dialogModelStack = listOf(dialogModel) + dialogModelStack
  }

  fun popDialog() {
    dialogModelStack.lastOrNull()?.let(::popDialog)
  }

  fun popBackDialog() {
    dialogModelStack.firstOrNull()?.let(::popDialog)
  }

  fun popAllDialog() {
    dialogModelStack.forEach(::popDialog)
  }

  /**
   * Clears the stack without running any onDismiss, unlike popAllDialog.
   */
  fun cleanAllDialog() {
    dialogModelStack = emptyList()
  }

  fun popDialog(dialogModel: DialogModel) {
    dialogModel.onDismiss?.invoke()
    // Removes only the first equal element, so a duplicated model leaves a copy behind.
    dialogModelStack = dialogModelStack - dialogModel
  }

}
