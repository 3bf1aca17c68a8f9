/*
 * Base class for a screen that keeps immutable state in a StateFlow, changes it through
 * updateState and draws it through a fixed layout of overridable slots. addNavigator must run
 * before navigator is read, or the lateinit property throws. Lifecycle and back hooks are empty or
 * false until a subclass overrides them.
 */
package com.alletia.scomposecore.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class SCScreen<BaseState : SCState, ImplementationState : BaseState>(
  initialState: ImplementationState
) {

  lateinit var navigator: SCNavigator<BaseState, *>
    private set

  /**
   * Coroutines launched here run on the main thread.
   */
  val screenScope = CoroutineScope(Dispatchers.Main)

  private val _state = MutableStateFlow(initialState)

  val state: StateFlow<ImplementationState> = _state.asStateFlow()

  fun addNavigator(navigator: SCNavigator<BaseState, *>) {
    this.navigator = navigator
  }

  /**
   * MutableStateFlow.update can re-run copyAction when another update races, so the lambda should
   * only build a copy and not cause side effects.
   */
  fun updateState(copyAction: ImplementationState.() -> ImplementationState) {
    _state.update {
      it.copyAction()
    }
  }

  /**
   * Passes the current state snapshot to onBackPressed, which returns false unless a subclass
   * overrides it.
   */
  fun internalOnBackPressed(): Boolean = onBackPressed(state.value)

  /**
   * Collects only while the lifecycle is at least STARTED, and recomposes AllImpl with each new
   * state value.
   */
  @Composable
  open fun All() = AllImpl(
    state = state.collectAsStateWithLifecycle().value
  )

  @Composable
  open fun AllImpl(state: ImplementationState) {
    // Later children draw on top: Background sits under the column, and OverlayContent sits above
    // everything.
    Box(
      modifier = Modifier.fillMaxSize()
    ) {
      Background(
        state = state
      )
      Column(
        modifier = Modifier.fillMaxSize()
      ) {
        TopContent(
          state = state
        )
        // weight(1f) gives Content the height left after TopContent and BottomContent are
        // measured.
        Box(
          modifier = Modifier.weight(1f)
        ) {
          Content(
            state = state
          )
        }
        BottomContent(
          state = state
        )
      }
      OverlayContent(
        state = state
      )
    }
  }

  @Composable
  protected open fun BoxScope.Background(state: ImplementationState) {}

  @Composable
  protected open fun ColumnScope.TopContent(state: ImplementationState) {}

  /**
   * Content is the only slot a subclass must implement.
   */
  @Composable
  protected abstract fun BoxScope.Content(state: ImplementationState)

  @Composable
  protected open fun ColumnScope.BottomContent(state: ImplementationState) {}

  @Composable
  protected open fun BoxScope.OverlayContent(state: ImplementationState) {}

  @Composable
  protected open fun EmptyContent() {}

  open fun onCreate() {}

  open fun onCreateActivity() {}

  open fun onResume(afterOnCreate: Boolean) {}

  open fun onResumeActivity() {}

  open fun onPause(beforeOnDestroy: Boolean) {}

  open fun onPauseActivity() {}

  open fun onDestroy() {}

  open fun onDestroyActivity() {}

  open fun onStartActivity() {}

  open fun onStopActivity() {}

  open fun onNewState(state: ImplementationState) {}

  open fun onBackPressed(state: ImplementationState): Boolean = false
}
