/*
 * Predicate matching a Screen whose current state equals the captured UIState.
 */
package com.alletia.scomposecomponents.helpers.navigation

import com.alletia.scomposecomponents.helpers.state.UIState

class SViewModelOpenTo4(private val state: UIState) : (Screen<*>) -> Boolean {
  override fun invoke(it: Screen<*>) = it.uiStateValue == state
}
