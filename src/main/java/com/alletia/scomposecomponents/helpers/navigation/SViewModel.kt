/*
 * Drives screen navigation for a Compose UI. Each Screen wraps a UIState, the backstack list holds
 * the screens in order, and currentScreen is the snapshot state the UI shows. The open, close and
 * pop paths share one order: first they pause and/or destroy the screens being left through their
 * state hooks. Then they edit the backstack, call onCreate for new screens, and call
 * changeCurrentScreen, which sets the direction and screen, fires onScreenChanged and calls
 * onResume. The reified helpers look up the most recent backstack entry whose state is of a given
 * subtype. That subtype is the key for updates, resumes and closes.
 */
package com.alletia.scomposecomponents.helpers.navigation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alletia.scomposecomponents.helpers.state.UIState
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.nullIf

/**
 * When callInit is false, the initial state gets no onCreate or onResume from this class.
 */
abstract class SViewModel<T : UIState>(
  initialState: T,
  callInit: Boolean = true,
) : ViewModel() {

  /**
   * Called with the new screen and its direction inside background { } on every
   * changeCurrentScreen. The default does nothing.
   */
  var onScreenChanged: (Screen<T>, Direction) -> Unit = { _, _ -> }
  /**
   * Holds the last direction passed to changeCurrentScreen. It is Right until the first
   * navigation.
   */
  var currentDirection by mutableStateOf(Direction.Right)
    private set

  /**
   * Snapshot state, so UI that reads it recomposes when a navigation call replaces it.
   */
  var currentScreen by mutableStateOf(Screen(initialState))
    private set

  /**
   * A plain list, not snapshot state, so editing it alone recomposes nothing; the UI follows
   * currentScreen. It starts with the same Screen object as currentScreen, and its last entry is
   * normally the shown screen.
   */
  val backstack = mutableListOf(currentScreen)
  /**
   * onBackPressed sets this to true when only one entry is stacked and nothing handled the press.
   * Nothing in this class sets it back.
   */
  var closing by mutableStateOf(false)

  var blurred: Boolean by mutableStateOf(false)
  var onBlurClicked: SViewModel<T>.() -> Unit by mutableStateOf({ })

  init {
    if (callInit) {
      initialState.onCreate(viewModelScope, currentScreen, this)
      initialState.onResume(viewModelScope, currentScreen, this)
    }
  }

  /**
   * Passing only isBlurred also replaces any earlier click handler with the empty default.
   */
  fun blurContent(isBlurred: Boolean, onBlurClicked: SViewModel<T>.() -> Unit = {}) {
    this.blurred = isBlurred
    this.onBlurClicked = onBlurClicked
  }

  fun changeCurrentScreen(screen: Screen<T>, direction: Direction) {
    currentDirection = direction
    currentScreen = screen
    // Only the listener goes through background { }; onResume below is called directly on this
    // path.
    background {
      onScreenChanged(screen, direction)
    }
    // In the open paths this runs before the new screen is appended. So inside onResume the new
    // screen is current but not yet the last backstack entry.
    screen.uiStateValue.onResume(viewModelScope, screen, this@SViewModel)
  }

  inline fun <reified S : T> getLatestStateFor(): S? {
    // Scans the whole stack, so the most recent S wins, and the result is null when none is
    // stacked. Example: for [A, B1, C, B2] with S = B, this returns B2's state.
    val screenToUpdate = backstack.filter { it.uiStateValue is S }.lastOrNull()
    return screenToUpdate?.uiStateValue as? S
  }

  /**
   * Same lookup as getLatestStateFor, but returns the Screen itself so callers can change it in
   * place.
   */
  inline fun <reified S : T> getLatestScreenFor(): Screen<S>? {
    return backstack.filter { it.uiStateValue is S }.lastOrNull() as? Screen<S>
  }

  /**
   * Swaps the entry for a new Screen holding updatedState, without lifecycle calls. If the swapped
   * entry was the current screen, currentScreen still refers to the old Screen object.
   */
  inline fun <reified S : T> updateBackstackState(updatedState: S) {
    (backstack.filter { it.uiStateValue is S }.lastOrNull()?.uiStateValue as? S)?.let { foundState ->
      backstack.indexOfLast { it.uiStateValue == foundState }.nullIf(-1)?.let { index ->
        backstack.removeAt(index)
        backstack.add(index, Screen(updatedState))
      }
    }
  }

  /**
   * Assigns into the existing Screen, so the object is kept and a matching currentScreen sees the
   * new state. Does nothing when no S is stacked.
   */
  inline fun <reified S : T> updateScreen(updatedState: S) {
    (backstack.filter { it.uiStateValue is S }.lastOrNull() as? Screen<S>)?.let { screen ->
      screen.uiStateValue = updatedState
    }
  }

  inline fun <reified S : T> updateScreen(noinline copyAction: (S) -> S) {
    (backstack.filter { it.uiStateValue is S }.lastOrNull() as? Screen<S>)?.let {
      it.update(copyAction)
    }
  }

  /**
   * The lambda given to update ignores its argument and applies copyAction to foundState, the
   * value read before the call.
   */
  inline fun <reified S : T> updateBackstackState(noinline copyAction: (S) -> S) {
    (backstack.filter { it.uiStateValue is S }.lastOrNull()?.uiStateValue as? S)?.let { foundState ->
      backstack.indexOfLast { it.uiStateValue == foundState }.nullIf(-1)?.let { index ->
        backstack[index].update { copyAction(foundState) }
      }
    }
  }

  /**
   * Pairs with the index from getStateFor, which is -1 when nothing matched; that case is skipped.
   * The index must be below the stack size, or removeAt throws.
   */
  fun updateBackstackState(index: Int, state: T) {
    if (index > -1) {
      backstack.removeAt(index)
      backstack.add(index, Screen(state))
    }
  }

  /**
   * onReady always runs, with (-1, null) when no S is stacked. The index is that of the last entry
   * equal to the found state.
   */
  inline fun <reified S : T> getStateFor(onReady: (stateIndex: Int, latestState: S?) -> Unit) {
    val latestState = backstack.filter { it.uiStateValue is S }.lastOrNull()?.uiStateValue as? S
    val index = if (latestState != null) {
      backstack.indexOfLast { it.uiStateValue == latestState }
    } else {
      -1
    }
    onReady(index, latestState)
  }

  /**
   * Unlike getStateFor, onReady is skipped entirely when no S is stacked.
   */
  inline fun <reified S : T> getNonNullStateFor(onReady: (stateIndex: Int, latestState: S) -> Unit) {
    val latestState = backstack.filter { it.uiStateValue is S }.lastOrNull()?.uiStateValue as? S
    if (latestState != null) {
      val index = backstack.indexOfLast { it.uiStateValue == latestState }
      onReady(index, latestState)
    }
  }

  /**
   * Returns true when the press was consumed. Handling goes in order: a top dialog that allows
   * dismissal, then the state's own onBackPressed, then the stack. Example: with [A], no dialog
   * and A not handling the press, closing becomes true and false is returned. With [A, B], B is
   * popped and true is returned.
   */
  open fun onBackPressed(): Boolean {
    val topDialog = currentScreen.dialogModelStack.lastOrNull()
    return if (topDialog != null && topDialog.dismissOnBackPressed) {
      currentScreen.popDialog()
      true
    } else if (!currentScreen.uiStateValue.onBackPressed(this)) {
      // True only when a screen sits under the top to go back to.
      if (backstack.getOrNull(backstack.size - 2) != null) {
        popBackStack()
        true
      } else {
        closing = true
        false
      }
    } else {
      true
    }
  }

  /**
   * Leaves the stack holding only a fresh Screen for the latest S. Example: [A, B1, C, B2] with S
   * = B. C, B1 and A are destroyed, none paused, since the top B2 is the target. Then B2 is paused
   * and destroyed, the list is cleared, and a new Screen(B2) gets onCreate, onResume and is
   * appended. Does nothing when no S is stacked.
   */
  inline fun <reified S : T> resetTo() {
    // Clear all and close to latest state Text -> Text -> Text2
    val latestState = backstack.filter { it.uiStateValue is S }.lastOrNull()?.uiStateValue as? S

    if (latestState != null) {
      // Index 0 of the reversed view is the stack top, so only the visible screen gets onPause
      // before onDestroy.
      backstack.asReversed().forEachIndexed { index, screen ->
        if (screen.uiStateValue != latestState) {
          if (index == 0) {
            screen.uiStateValue.onPause(viewModelScope, screen, this)
          }
          screen.uiStateValue.onDestroy(viewModelScope, screen, this)
        }
      }
      // Read before anything changes, so it is the exit direction of the screen being left, with
      // the target's enterDirection as the fallback.
      val exitDirection = currentScreen.uiStateValue.exitDirection ?: latestState.enterDirection
      @Suppress("UNCHECKED_CAST")
      val statesToAdd = emptyArray<UIState>() as Array<T>
      val openType = OpenType.POP_ALL

      when (openType) {
        OpenType.NORMAL -> {
          val currentScreen = backstack.lastOrNull()
          currentScreen?.uiStateValue?.onPause(viewModelScope, currentScreen, this)
        }

        OpenType.POP_CURRENT -> {
          val currentScreen = backstack.lastOrNull()
          currentScreen?.uiStateValue?.onPause(viewModelScope, currentScreen, this)
          currentScreen?.uiStateValue?.onDestroy(viewModelScope, currentScreen, this)
          backstack.removeLastOrNull()
        }

        // The other screens were paused and destroyed above, so this only pauses the target when it
        // is on top, destroys it, then empties the stack.
        OpenType.POP_ALL -> {
          backstack.asReversed().forEachIndexed { index, screen ->
            if (screen.uiStateValue != latestState) return@forEachIndexed
            if (index == 0) {
              screen.uiStateValue.onPause(viewModelScope, screen, this)
            }
            screen.uiStateValue.onDestroy(viewModelScope, screen, this)
          }
          backstack.clear()
        }

        OpenType.SINGLE_TOP -> {
          backstack.filter { it.uiStateValue == latestState }.asReversed()
            .forEachIndexed { index, screen ->
              if (index == 0) {
                screen.uiStateValue.onPause(viewModelScope, screen, this)
              }
              screen.uiStateValue.onDestroy(viewModelScope, screen, this)
            }
          backstack.removeAll { it.uiStateValue == latestState }
        }
      }

      // Add states before
      if (statesToAdd.isNotEmpty()) {
        backstack.addAll(statesToAdd.map { state ->
          Screen(state).apply {
            state.onCreate(viewModelScope, this, this@SViewModel)
          }
        })
      }

      // Resume state
      val screen = Screen<T>(latestState)
      // The kept state gets a new Screen, so its onCreate runs again on the same state object
      // after its onDestroy above.
      latestState.onCreate(viewModelScope, screen, this)
      changeCurrentScreen(screen, exitDirection ?: screen.uiStateValue.enterDirection)
      backstack.add(screen)
    }
  }

  /**
   * If an S is already stacked, it is moved to the top through openResuming, and state, openType
   * and addStatesBefore go unused. If that S is the current state, nothing happens. Otherwise
   * state is opened with the given openType, the same way openTo does it.
   */
  inline fun <reified S : T> resumeOrOpen(
    state: S,
    openType: OpenType = OpenType.NORMAL,
    direction: Direction? = null,
    vararg addStatesBefore: T,
  ) {
    // Avoid opening the same one, several times
    val latestState = backstack.filter { it.uiStateValue is S }.lastOrNull()?.uiStateValue as? S
    // When no S is stacked, latestState is null while the current state is not, so the method goes
    // on.
    if (latestState == currentScreen.uiStateValue) {
      return
    }
    // Resume state if it already exist
    if (latestState != null) {
      openResuming<S>(direction ?: latestState.enterDirection)
    } else {
      // Else just open the new state
      val finalDirection = direction ?: state.enterDirection
      when (openType) {
        // The old top stays in the stack and is only paused.
        OpenType.NORMAL -> {
          val currentScreen = backstack.lastOrNull()
          currentScreen?.uiStateValue?.onPause(viewModelScope, currentScreen, this)
        }

        // The old top is paused, destroyed and then removed.
        OpenType.POP_CURRENT -> {
          val currentScreen = backstack.lastOrNull()
          currentScreen?.uiStateValue?.onPause(viewModelScope, currentScreen, this)
          currentScreen?.uiStateValue?.onDestroy(viewModelScope, currentScreen, this)
          backstack.removeLastOrNull()
        }

        // Only the top is paused. Every entry is destroyed from the top down, then the list is
        // emptied.
        OpenType.POP_ALL -> {
          backstack.asReversed().forEachIndexed { index, screen ->
            if (index == 0) {
              screen.uiStateValue.onPause(viewModelScope, screen, this)
            }
            screen.uiStateValue.onDestroy(viewModelScope, screen, this)
          }
          backstack.clear()
        }

        // Only entries equal to the new state are touched. The top-most of them is paused, all are
        // destroyed, then all are removed.
        OpenType.SINGLE_TOP -> {
          backstack.filter { it.uiStateValue == state }.asReversed().forEachIndexed { index, screen ->
            if (index == 0) {
              screen.uiStateValue.onPause(viewModelScope, screen, this)
            }
            screen.uiStateValue.onDestroy(viewModelScope, screen, this)
          }
          backstack.removeAll { it.uiStateValue == state }
        }
      }
      // Add states before
      if (addStatesBefore.isNotEmpty()) {
        // The extra states are appended under the new screen in the given order. They get onCreate
        // but no onResume, since only the new screen becomes current.
        backstack.addAll(addStatesBefore.map { stateToAdd ->
          Screen(stateToAdd).apply {
            stateToAdd.onCreate(viewModelScope, this, this@SViewModel)
          }
        })
      }
      val screen = Screen<T>(state)
      state.onCreate(viewModelScope, screen, this)
      // changeCurrentScreen runs before the add, so during onResume the new screen is not yet in
      // the backstack.
      changeCurrentScreen(screen, finalDirection ?: screen.uiStateValue.enterDirection)
      backstack.add(screen)
    }
  }

  /**
   * The flags map to one open type, with priority popCurrent, then popAll, then singleTop.
   * Example: popAll and singleTop both true gives POP_ALL. isResuming skips onCreate for a state
   * that was created before.
   */
  fun <S : T> openTo(
    state: S,
    popCurrent: Boolean = false,
    popAll: Boolean = false,
    singleTop: Boolean = false,
    direction: Direction? = null,
    isResuming: Boolean = false,
    vararg addStatesBefore: T,
  ) {
    val openType = when {
      popCurrent -> OpenType.POP_CURRENT
      popAll -> OpenType.POP_ALL
      singleTop -> OpenType.SINGLE_TOP
      else -> OpenType.NORMAL
    }

    val finalDirection = direction ?: state.enterDirection
    when (openType) {
      OpenType.NORMAL -> {
        val currentScreen = backstack.lastOrNull()
        currentScreen?.uiStateValue?.onPause(viewModelScope, currentScreen, this)
      }

      OpenType.POP_CURRENT -> {
        val currentScreen = backstack.lastOrNull()
        currentScreen?.uiStateValue?.onPause(viewModelScope, currentScreen, this)
        currentScreen?.uiStateValue?.onDestroy(viewModelScope, currentScreen, this)
        backstack.removeLastOrNull()
      }

      OpenType.POP_ALL -> {
        backstack.asReversed().forEachIndexed { index, screen ->
          if (index == 0) {
            screen.uiStateValue.onPause(viewModelScope, screen, this)
          }
          screen.uiStateValue.onDestroy(viewModelScope, screen, this)
        }
        backstack.clear()
      }

      OpenType.SINGLE_TOP -> {
        backstack.filter { it.uiStateValue == state }.asReversed().forEachIndexed { index, screen ->
          if (index == 0) {
            screen.uiStateValue.onPause(viewModelScope, screen, this)
          }
          screen.uiStateValue.onDestroy(viewModelScope, screen, this)
        }
        backstack.removeAll { it.uiStateValue == state }
      }
    }
    // Add states before
    if (addStatesBefore.isNotEmpty()) {
      backstack.addAll(addStatesBefore.map { stateToAdd ->
        Screen(stateToAdd).apply {
          stateToAdd.onCreate(viewModelScope, this, this@SViewModel)
        }
      })
    }
    val screen = Screen<T>(state)
    if (!isResuming) {
      state.onCreate(viewModelScope, screen, this)
    }
    changeCurrentScreen(screen, finalDirection ?: screen.uiStateValue.enterDirection)
    backstack.add(screen)
  }

  /**
   * Follows the same steps as openTo with an openType, but always passes Direction.None to
   * changeCurrentScreen.
   */
  fun <S : T> sneakyOpenTo(
    state: S,
    openType: OpenType = OpenType.NORMAL,
    isResuming: Boolean = false,
    vararg addStatesBefore: T,
  ) {
    val finalDirection = Direction.None
    when (openType) {
      OpenType.NORMAL -> {
        val currentScreen = backstack.lastOrNull()
        currentScreen?.uiStateValue?.onPause(viewModelScope, currentScreen, this)
      }

      OpenType.POP_CURRENT -> {
        val currentScreen = backstack.lastOrNull()
        currentScreen?.uiStateValue?.onPause(viewModelScope, currentScreen, this)
        currentScreen?.uiStateValue?.onDestroy(viewModelScope, currentScreen, this)
        backstack.removeLastOrNull()
      }

      OpenType.POP_ALL -> {
        backstack.asReversed().forEachIndexed { index, screen ->
          if (index == 0) {
            screen.uiStateValue.onPause(viewModelScope, screen, this)
          }
          screen.uiStateValue.onDestroy(viewModelScope, screen, this)
        }
        backstack.clear()
      }

      OpenType.SINGLE_TOP -> {
        backstack.filter { it.uiStateValue == state }.asReversed().forEachIndexed { index, screen ->
          if (index == 0) {
            screen.uiStateValue.onPause(viewModelScope, screen, this)
          }
          screen.uiStateValue.onDestroy(viewModelScope, screen, this)
        }
        backstack.removeAll { it.uiStateValue == state }
      }
    }
    // Add states before
    if (addStatesBefore.isNotEmpty()) {
      backstack.addAll(addStatesBefore.map { stateToAdd ->
        Screen(stateToAdd).apply {
          stateToAdd.onCreate(viewModelScope, this, this@SViewModel)
        }
      })
    }
    val screen = Screen<T>(state)
    if (!isResuming) {
      state.onCreate(viewModelScope, screen, this)
    }
    changeCurrentScreen(screen, finalDirection)
    backstack.add(screen)
  }

  /**
   * Takes the open type directly. When direction is null, the new state's enterDirection is used.
   */
  fun <S : T> openTo(
    state: S,
    openType: OpenType = OpenType.NORMAL,
    direction: Direction? = null,
    isResuming: Boolean = false,
    vararg addStatesBefore: T,
  ) {
    when (openType) {
      OpenType.NORMAL -> {
        val currentScreen = backstack.lastOrNull()
        currentScreen?.uiStateValue?.onPause(viewModelScope, currentScreen, this)
      }

      OpenType.POP_CURRENT -> {
        val currentScreen = backstack.lastOrNull()
        currentScreen?.uiStateValue?.onPause(viewModelScope, currentScreen, this)
        currentScreen?.uiStateValue?.onDestroy(viewModelScope, currentScreen, this)
        backstack.removeLastOrNull()
      }

      OpenType.POP_ALL -> {
        backstack.asReversed().forEachIndexed { index, screen ->
          if (index == 0) {
            screen.uiStateValue.onPause(viewModelScope, screen, this)
          }
          screen.uiStateValue.onDestroy(viewModelScope, screen, this)
        }
        backstack.clear()
      }

      OpenType.SINGLE_TOP -> {
        backstack.filter { it.uiStateValue == state }.asReversed().forEachIndexed { index, screen ->
          if (index == 0) {
            screen.uiStateValue.onPause(viewModelScope, screen, this)
          }
          screen.uiStateValue.onDestroy(viewModelScope, screen, this)
        }
        backstack.removeAll { it.uiStateValue == state }
      }
    }
    // Add states before
    if (addStatesBefore.isNotEmpty()) {
      backstack.addAll(addStatesBefore.map { stateToAdd ->
        Screen(stateToAdd).apply {
          stateToAdd.onCreate(viewModelScope, this, this@SViewModel)
        }
      })
    }
    val screen = Screen<T>(state)
    if (!isResuming) {
      state.onCreate(viewModelScope, screen, this)
    }
    changeCurrentScreen(screen, direction ?: screen.uiStateValue.enterDirection)
    backstack.add(screen)
  }

  /**
   * Moves the latest S to the top, wrapped in a new Screen, and does nothing when none is stacked.
   * Example: resuming B in [A, B, C] removes B, pauses C, shows B and ends with [A, C, B].
   */
  inline fun <reified S : T> openResuming(direction: Direction? = null) {
    // Resume state if it already exist
    (backstack.filter { it.uiStateValue is S }.lastOrNull()?.uiStateValue as? S)?.let { nonNulledState ->
      backstack.lastOrNull { it.uiStateValue == nonNulledState }?.let {
        // The old entry is removed without pause or destroy, since its state stays alive and is
        // shown again.
        backstack.remove(it)
        // currentScreen is still the screen being left here, so its exitDirection is the fallback.
        val exitDirection = direction ?: currentScreen.uiStateValue.exitDirection
        val openType = OpenType.NORMAL

        when (openType) {
          OpenType.NORMAL -> {
            // After the removal, whichever entry is now last gets paused. This is the previous top
            // unless the moved entry was the top.
            val currentScreen = backstack.lastOrNull()
            currentScreen?.uiStateValue?.onPause(viewModelScope, currentScreen, this)
          }

          OpenType.POP_CURRENT -> {
            val currentScreen = backstack.lastOrNull()
            currentScreen?.uiStateValue?.onPause(viewModelScope, currentScreen, this)
            currentScreen?.uiStateValue?.onDestroy(viewModelScope, currentScreen, this)
            backstack.removeLastOrNull()
          }

          OpenType.POP_ALL -> {
            backstack.asReversed().forEachIndexed { index, screen ->
              if (index == 0) {
                screen.uiStateValue.onPause(viewModelScope, screen, this)
              }
              screen.uiStateValue.onDestroy(viewModelScope, screen, this)
            }
            backstack.clear()
          }

          OpenType.SINGLE_TOP -> {
            backstack.filter { it.uiStateValue == nonNulledState }.asReversed()
              .forEachIndexed { index, screen ->
                if (index == 0) {
                  screen.uiStateValue.onPause(viewModelScope, screen, this)
                }
                screen.uiStateValue.onDestroy(viewModelScope, screen, this)
              }
            backstack.removeAll { it.uiStateValue == nonNulledState }
          }
        }

        // The new Screen wraps the same state. onCreate is not called again; only onResume runs,
        // through changeCurrentScreen.
        val screen = Screen<T>(nonNulledState)
        changeCurrentScreen(screen, exitDirection ?: screen.uiStateValue.enterDirection)
        backstack.add(screen)
      }
    }
  }

  /**
   * Closes the top screen and shows state in its place, dropping the last earlier entry equal to
   * state.
   */
  inline fun <reified S : T> closeToAddedState(state: S, direction: Direction? = null) {
    val screen = Screen<T>(state)

    val lastScreen = backstack.lastOrNull()
    lastScreen?.uiStateValue?.onPause(viewModelScope, lastScreen, this)
    lastScreen?.uiStateValue?.onDestroy(viewModelScope, lastScreen, this)
    backstack.removeLastOrNull()

    // Removes only the last entry equal to state, without any lifecycle calls.
    backstack.indexOfLast { it.uiStateValue == state }.let { index ->
      if (index >= 0) {
        backstack.removeAt(index)
      }
    }

    val oldestSameOldState = backstack.lastOrNull()
    // The type test is made on the top Screen entry itself. When it does not pass, the new screen
    // is appended before its onCreate runs.
    if (oldestSameOldState is S) {
      // DO nothing
    } else {
      // Add new state
      backstack.add(screen)
      screen.uiStateValue.onCreate(viewModelScope, screen, this)
    }

    // currentScreen is still the closed screen at this point, so its exitDirection is the
    // fallback.
    changeCurrentScreen(screen, direction ?: currentScreen.uiStateValue.exitDirection)
  }

  /**
   * Example: closing to B in [A, B, C]. C is paused, destroyed and removed, and the old B entry is
   * removed. A, now on top, is not an S, so a new Screen(B) is appended and B's onCreate runs
   * again, then onResume. The result is [A, B]. Does nothing when no S is stacked.
   */
  inline fun <reified S : T> closeTo(direction: Direction? = null) {
    val latestState = backstack.filter { it.uiStateValue is S }.lastOrNull()?.uiStateValue as? S

    if (latestState != null) {
      // Taken before the stack changes, so it is the exit direction of the screen being closed.
      val finalDirection = direction ?: currentScreen.uiStateValue.exitDirection
      val screen = Screen<T>(latestState)

      val lastScreen = backstack.lastOrNull()
      lastScreen?.uiStateValue?.onPause(viewModelScope, lastScreen, this)
      lastScreen?.uiStateValue?.onDestroy(viewModelScope, lastScreen, this)
      backstack.removeLastOrNull()

      backstack.indexOfLast { it.uiStateValue == latestState }.let { index ->
        if (index >= 0) {
          backstack.removeAt(index)
        }
      }

      val oldestSameOldState = backstack.lastOrNull()
      if (oldestSameOldState is S) {
        // DO nothing
      } else {
        // Add new state
        backstack.add(screen)
        screen.uiStateValue.onCreate(viewModelScope, screen, this)
      }
      changeCurrentScreen(screen, finalDirection ?: currentScreen.uiStateValue.exitDirection)
    }
  }

  /**
   * Does nothing unless at least two entries are stacked. The top is paused, destroyed and
   * removed, and the entry under it is shown.
   */
  fun popBackStack(direction: Direction? = null) {
    backstack.getOrNull(backstack.size - 2)?.let {
      val currentScreen = backstack.lastOrNull()
      currentScreen?.uiStateValue?.onPause(viewModelScope, currentScreen, this)
      currentScreen?.uiStateValue?.onDestroy(viewModelScope, currentScreen, this)
      backstack.removeLastOrNull()
      // this.currentScreen is the property, not the local, and still the popped screen, so its
      // exitDirection is the fallback. The Screen under it is reused and only gets onResume, not
      // onCreate.
      changeCurrentScreen(it, direction ?: this.currentScreen.uiStateValue.exitDirection)
    }
  }

  fun back() {
    popBackStack()
  }

  /**
   * Pops screens down to the most recent S and keeps that Screen object, where closeTo wraps a new
   * one. Only the first popped screen is paused; each popped screen is destroyed. Returns the S
   * state, or null with no change when none is stacked. If the top is already an S, nothing is
   * popped and it just gets onResume again.
   */
  inline fun <reified S : T> closeAllTo(): S? {
    backstack.filter { it.uiStateValue is S }.lastOrNull()?.let { lastScreen ->
      var firstRun = true
      while (backstack.isNotEmpty()) {
        val lastState = backstack.lastOrNull()
        if (lastState?.uiStateValue is S) {
          break
        } else {
          val currentScreen = backstack.lastOrNull()
          if (firstRun) {
            currentScreen?.uiStateValue?.onPause(viewModelScope, currentScreen, this)
            firstRun = false
          }
          currentScreen?.uiStateValue?.onDestroy(viewModelScope, currentScreen, this)
          backstack.removeLastOrNull()
        }
      }
      // currentScreen is the property, still the screen shown before the pops, so its
      // exitDirection is used.
      changeCurrentScreen(lastScreen, currentScreen.uiStateValue.exitDirection)
      if (backstack.isEmpty()) {
        backstack.add(lastScreen)
      }
      return lastScreen.uiStateValue as? S
    }
    return null
  }
}
