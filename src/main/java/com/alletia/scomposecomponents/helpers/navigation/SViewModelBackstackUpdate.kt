package com.alletia.scomposecomponents.helpers.navigation

import com.alletia.scomposecomponents.helpers.state.UIState

/**
 * Builds a state updater that replaces whatever value it is given.
 */
class SViewModelBackstackUpdate<U: UIState>(
  private val copyAction: (U) -> U,
  private val latestState: U,
) : (UIState) -> UIState {
  // Ignores the current value and rebuilds from the latest captured state
  override fun invoke(update: UIState) =
    copyAction(latestState)
}
