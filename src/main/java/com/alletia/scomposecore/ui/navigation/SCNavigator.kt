/*
 * Keeps a back stack of screens and a separate stack of dialogs as StateFlows, and ties both to
 * the Android back dispatcher and the owner's lifecycle. navigate and navigateUp first pop screens
 * by a pop type, then push, reuse or skip the new screen by an open type, calling the screens'
 * pause, destroy, create and resume hooks along the way and setting the animation for the change.
 * showDialog and dismissDialog do the same for the dialog stack, and the shown dialog is its first
 * or last entry, depending on the display type. A back press goes to the shown dialog, then to the
 * dialog's back behaviour, then to the top screen, and last to navigateUp; onFinish runs when
 * nothing handles it.
 */
package com.alletia.scomposecore.ui.navigation

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.core.app.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alletia.skotlinextensions.nullIfEmpty
import com.alletia.tools.mapState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

/**
 * Used to navigate between [SCScreen]s
 */
abstract class SCNavigator<BaseState : SCState, ImplementationState : BaseState>(
    initialScreen: SCScreen<BaseState, ImplementationState>,
    private val onBackPressedDispatcher: OnBackPressedDispatcher,
    val onFinish: () -> Unit,
    val activity: ComponentActivity? = null,
    val lifecycleOwner: LifecycleOwner? = activity,
    val parentNavigator: SCNavigator<BaseState, *>? = null,
    val config: SCNavigatorConfig = SCNavigatorDefaults.navigatorConfig(),
) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before _stack, _screenAnimation and the dialog flows below are assigned. The initial screen
     * gets the same attach, create and first-resume sequence that navigate uses for a newly pushed
     * screen.
     */
    init {
        with(initialScreen) {
            addNavigator(this@SCNavigator)
            onCreate()
            onResume(isFirstResumeCall = true)
        }
    }

    /**
     * Holds the screens with the top screen last. Every change goes through update or
     * updateAndGet, which can run the lambda again if another update lands before its
     * compareAndSet, and each run repeats the lifecycle calls made inside.
     */
    private val _stack = MutableStateFlow<List<SCScreen<BaseState, *>>>(listOf(initialScreen))
    val stack: StateFlow<List<SCScreen<BaseState, *>>> = _stack.asStateFlow()
    /**
     * The top screen, or null when the list is empty.
     */
    val screen: StateFlow<SCScreen<BaseState, *>?> = stack.mapState { it.lastOrNull() }

    /**
     * Starts with the configured open animation, so the initial screen's first frame uses the same
     * animation as a default navigate.
     */
    private val _screenAnimation = MutableStateFlow(
        ScreenAnimation(
            animationType = config.openAnimation,
            animationDuration = config.defaultScreenDuration(config.openAnimation),
        )
    )
    val screenAnimation: StateFlow<ScreenAnimation> = _screenAnimation.asStateFlow()

    private val _dialogStack =
        MutableStateFlow<List<DialogModel<BaseState, *>>>(emptyList())
    val dialogStack = _dialogStack.asStateFlow()
    /**
     * Picks which queued dialog is shown. The two Fifo types show the oldest entry and the two
     * Lifo types show the newest. dismissDialog uses the same split, so the dialog shown is the
     * one it closes.
     */
    val dialog = dialogStack.mapState {
        when (config.dialogDisplayType) {
            DialogDisplayType.FifoSingle -> it.firstOrNull()
            DialogDisplayType.FifoStack -> it.firstOrNull()
            DialogDisplayType.LifoSingle -> it.lastOrNull()
            DialogDisplayType.LifoStack -> it.lastOrNull()
        }
    }

    /**
     * Runs after all flows above exist, because both the back callback and the observer read
     * screen and dialog.
     */
    init {
        // Prepare navigator with on back pressed. The callback is tied to lifecycleOwner, so it is
        // removed when that owner is destroyed.
        onBackPressedDispatcher.addCallback(lifecycleOwner) {
            // A false result means no dialog or screen took the press and navigateUp found no
            // screen to return to, so the host is told to finish.
            if (!internalOnBackPressed()) {
                onFinish()
            }
        }

        // Notify all lifecycle methods to active screen
        lifecycleOwner?.let { owner ->
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                // Each event goes to whichever screen is on top when the event fires, not to the
                // screen that was on top when the observer was added. Screens lower in the stack
                // get none of these calls.
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                    screen.value?.onCreateActivity()
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                    screen.value?.onStartActivity()
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    screen.value?.onResumeActivity()
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    screen.value?.onPauseActivity()
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                    screen.value?.onStopActivity()
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    screen.value?.onDestroyActivity()
                }
            })
        }
    }

    /**
     * Open a screen with [openType] and [openPopType] and an animation [animationType]
     */
    fun <S : BaseState> navigate(
        screen: SCScreen<BaseState, S>,
        openType: OpenType = config.openType,
        openPopType: OpenPopType = config.openPopType,
        animationType: AnimationType = config.openAnimation,
        animationDuration: Int = config.defaultScreenDuration(duration = animationType),
    ) {
        // Runs in two phases. The pop type first removes screens and pauses and destroys them,
        // pausing only the old top. The open type then decides whether the new screen is created
        // and pushed.
        _stack.update { currentStack ->

            // Apply OpenPopType
            val stackAfterPops = when (openPopType) {
                // Walks from top to bottom, so the top screen is paused once before any screen is
                // destroyed, and the list left for the open phase is empty.
                OpenPopType.All -> {
                    currentStack
                        .reversed()
                        .forEachIndexed { index, s ->
                            if (index == 0) s.onPause(true)
                            s.onDestroy()
                        }
                    emptyList()
                }

                is OpenPopType.AllTo -> {
                    // Screens above the topmost screen with the target state class are removed.
                    // Example: [A, B, C, B] with target B keeps [A, B, C, B], or [A, B, C] when
                    // inclusive.
                    val toRemove = mutableListOf<SCScreen<BaseState, *>>()
                    var targetReached = false
                    currentStack
                        .reversed()
                        .forEachIndexed { index, s ->
                            if (targetReached) return@forEachIndexed
                            // Compares the runtime class of each screen's current state value with
                            // the target class, not the screen's own class.
                            if (s.state.value::class != openPopType.clazz) {
                                if (index == 0) s.onPause(true)
                                s.onDestroy()
                                toRemove.add(s)
                            } else if (openPopType.inclusive) {
                                if (index == 0) s.onPause(true)
                                s.onDestroy()
                                toRemove.add(s)
                            }
                            // Stops the walk at the first match from the top. Example: [A, B, C]
                            // with target A removes C (paused and destroyed) and B (destroyed),
                            // leaving [A].
                            targetReached = s.state.value::class == openPopType.clazz
                        }
                    // removeAll works by equality on the collected screens, so the order of the
                    // screens that stay is unchanged.
                    currentStack.toMutableList().apply { removeAll(toRemove) }
                }

                // On an empty stack, lastOrNull is null, so no hooks run and dropLast(1) gives an
                // empty list.
                OpenPopType.Current -> {
                    val screenToClose = currentStack.lastOrNull()
                    screenToClose?.onPause(true)
                    screenToClose?.onDestroy()
                    currentStack.dropLast(1)
                }

                OpenPopType.None -> {
                    currentStack
                }
            }

            // currentStack is the list before the pops and stackAfterPops is the list after them.
            // Comparing their tops by identity tells whether the old top screen survived the pops.
            when (openType) {
                is OpenType.None -> {
                    updateAnimation(
                        animationType = animationType,
                        animationDuration = animationDuration,
                        previousScreen = currentStack.lastOrNull(),
                    )
                    // The screen left on top is covered by the new one, so it is paused.
                    stackAfterPops.lastOrNull()?.takeIf { it === currentStack.lastOrNull() }?.onPause(false)
                    // Attaches this navigator before onCreate, so the screen can reach the
                    // navigator from its create and first resume hooks.
                    with(screen) {
                        addNavigator(this@SCNavigator)
                        onCreate()
                        onResume(isFirstResumeCall = true)
                    }

                    // Builds a new list, so collectors of stack see a new value, not a changed
                    // one.
                    stackAfterPops + screen
                }

                is OpenType.SingleTop -> {
                    val lastScreen = stackAfterPops.lastOrNull()
                    // Compares the screen objects' classes. Example: top HomeScreen with a new
                    // HomeScreen returns stackAfterPops unchanged, so the new instance is never
                    // attached or created and the animation is not updated.
                    if (lastScreen != null && screen::class == lastScreen::class) {
                        stackAfterPops
                    } else {
                        updateAnimation(
                            animationType = animationType,
                            animationDuration = animationDuration,
                            previousScreen = currentStack.lastOrNull(),
                        )
                        // The screen left on top is covered by the new one, so it is paused.
                        stackAfterPops.lastOrNull()?.takeIf { it === currentStack.lastOrNull() }?.onPause(false)
                        with(screen) {
                            addNavigator(this@SCNavigator)
                            onCreate()
                            onResume(isFirstResumeCall = true)
                        }

                        stackAfterPops + screen
                    }
                }

                is OpenType.SingleInstance -> {
                    // The animation is set even when an existing screen is reused.
                    updateAnimation(
                        animationType = animationType,
                        animationDuration = animationDuration,
                        previousScreen = currentStack.lastOrNull(),
                    )

                    // The match here is by screen class, and the removal below takes out the found
                    // screen as well as screens with the same state class, so the found one is
                    // appended only once.
                    val index = stackAfterPops.indexOfLast { it::class == screen::class }
                    // indexOfLast gives -1 when no screen matches, and getOrNull(-1) is null, so
                    // the run branch creates the new screen.
                    val screenFound = stackAfterPops.getOrNull(index)
                    val newStack = stackAfterPops.toMutableList().apply {
                        removeAll { it === screenFound || it.state.value::class == screen.state.value::class }
                    }

                    // The passed screen is not attached or created. Only its state value is handed
                    // to the screen already in the stack. Example: [A, B, C] with a new A moves
                    // the old A to the top, giving [B, C, A].
                    screenFound?.let {
                        it.onNewState(screen.state.value)
                        // A found screen that was not on top was covered, so it is resumed. A
                        // screen that was already on top only gets onNewState.
                        if (index < stackAfterPops.size - 1) {
                            it.onResume(false)
                        }
                        newStack + it
                    } ?: run {
                        // A screen is created here only when no screen of its class remains after
                        // the pops.
                        with(screen) {
                            addNavigator(this@SCNavigator)
                            onCreate()
                            onResume(isFirstResumeCall = true)
                        }

                        newStack + screen
                    }
                }
            }

        }
    }

    /**
     * The Flip variants carry the screen being left, so the flip can draw both faces. Every other
     * animation type is stored as given.
     */
    private fun updateAnimation(
        animationType: AnimationType,
        animationDuration: Int,
        previousScreen: SCScreen<BaseState, *>?,
    ) {
        // Replaces the whole value, so collectors get a new ScreenAnimation even when the type and
        // duration match the old one.
        _screenAnimation.update {
            ScreenAnimation(
                animationType = when (animationType) {
                    is AnimationType.Flip.AxisX -> animationType.copy(previousScreen = previousScreen)
                    is AnimationType.Flip.AxisY -> animationType.copy(previousScreen = previousScreen)
                    else -> animationType
                },
                animationDuration = animationDuration
            )
        }
    }

    /**
     * Evaluate if there is a screen to go back
     */
    fun canGoUp() = stack.value.size > 1

    /**
     * Remove a screen and retrieve the screen stack
     */
    fun navigateUp(
        closePopType: ClosePopType = config.closePopType,
        animationCloseType: AnimationType = config.closeAnimation,
        animationDuration: Int = config.defaultScreenDuration(duration = animationCloseType),
    ): List<SCScreen<BaseState, *>> {
        // updateAndGet returns the stack as stored after this call. internalOnBackPressed and
        // dismissDialogHandle read that result to decide whether the back press was handled.
        return _stack.updateAndGet { currentStack ->
            updateAnimation(
                animationType = animationCloseType,
                animationDuration = animationDuration,
                previousScreen = currentStack.lastOrNull(),
            )

            // ClosePopType.Current only pops when more than one screen remains. With one screen
            // left nothing is popped, and the empty result below then keeps the old list.
            when (closePopType) {
                // Pauses the top and destroys every screen, then returns empty, so the fallback at
                // the end calls onFinish and the stored list stays as it was.
                ClosePopType.All -> {
                    currentStack
                        .reversed()
                        .forEachIndexed { index, s ->
                            if (index == 0) s.onPause(true)
                            s.onDestroy()
                        }
                    emptyList()
                }

                is ClosePopType.AllTo -> {
                    val toRemove = mutableListOf<SCScreen<BaseState, *>>()
                    var targetReached = false
                    currentStack
                        .reversed()
                        .forEachIndexed { index, s ->
                            if (targetReached) return@forEachIndexed
                            // Same matching as in navigate, by the class of each screen's state
                            // value, stopping at the first match from the top. If nothing matches,
                            // every screen is removed, the result is empty and onFinish runs.
                            if (s.state.value::class != closePopType.clazz) {
                                if (index == 0) s.onPause(true)
                                s.onDestroy()
                                toRemove.add(s)
                            } else if (closePopType.inclusive) {
                                if (index == 0) s.onPause(true)
                                s.onDestroy()
                                toRemove.add(s)
                            }
                            targetReached = s.state.value::class == closePopType.clazz
                        }
                    currentStack.toMutableList().apply {
                        removeAll(toRemove)
                        // A covered screen that is on top again is resumed, as with Current.
                        lastOrNull()?.takeIf { it !== currentStack.lastOrNull() }?.onResume(false)
                    }
                }

                // The screen below the popped one is resumed with false, because it was only
                // covered and is not a new screen.
                ClosePopType.Current -> {
                    currentStack.lastOrNull()?.takeIf { currentStack.size > 1 }?.let {
                        it.onPause(true)
                        it.onDestroy()
                        val newStack = currentStack.dropLast(1)
                        newStack.lastOrNull()?.onResume(false) ?: kotlin.run {
                            // Trigger back action when no screen in stack
                            onFinish()
                        }

                        newStack
                    } ?: kotlin.run {
                        // Reached only when the stack has one screen or none, so the fallback
                        // below keeps that list and calls onFinish.
                        emptyList()
                    }
                }
            }.nullIfEmpty() ?: kotlin.run {
                // Trigger back action when no screen in stack
                onFinish()
                // Returning the old list instead of an empty one means stack is never set to empty
                // by this method.
                currentStack
            }
        }
    }

    /**
     * owner is only stored on the DialogModel. Pop and open types work on the dialog list the same
     * way navigate works on screens, except that no animation is set here.
     */
    fun <DialogState : BaseState> showDialog(
        screen: SCScreen<BaseState, DialogState>,
        owner: SCScreen<BaseState, *>? = null,
        openType: OpenType = config.dialogOpenType,
        openPopType: OpenPopType = config.dialogOpenPopType,
        dialogType: DialogType = config.dialogType,
        animationDuration: Int = config.defaultDialogDuration(type = dialogType),
        dialogOnBackBehaviour: DialogOnBackBehaviour = config.dialogOnBackBehaviour,
    ) {
        _dialogStack.update { currentStack ->
            val stackAfterPops = when (openPopType) {
                OpenPopType.All -> {
                    currentStack
                        .reversed()
                        .forEachIndexed { index, s ->
                            if (index == 0) s.screen.onPause(true)
                            s.screen.onDestroy()
                        }
                    emptyList()
                }

                is OpenPopType.AllTo -> {
                    // This walk has no stop at the target, so every dialog whose state class
                    // differs is removed wherever it sits. Example: [X, Y, X] with target X gives
                    // [X, X], or [] when inclusive.
                    val toRemove = mutableListOf<DialogModel<BaseState, *>>()
                    currentStack
                        .reversed()
                        .forEachIndexed { index, s ->
                            if (s.screen.state.value::class != openPopType.clazz) {
                                if (index == 0) s.screen.onPause(true)
                                s.screen.onDestroy()
                                toRemove.add(s)
                            } else if (openPopType.inclusive) {
                                if (index == 0) s.screen.onPause(true)
                                s.screen.onDestroy()
                                toRemove.add(s)
                            }
                        }
                    currentStack.toMutableList().apply { removeAll(toRemove) }
                }

                // Removes the newest dialog whatever the display type. On an empty list, the list
                // is returned as it is.
                OpenPopType.Current -> {
                    currentStack.lastOrNull()?.let {
                        it.screen.onPause(true)
                        it.screen.onDestroy()
                        currentStack.dropLast(1)
                    } ?: run {
                        currentStack
                    }
                }

                OpenPopType.None -> {
                    currentStack
                }
            }

            // A new dialog is always appended at the end, so under the Fifo types it waits behind
            // the dialogs already queued.
            when (openType) {
                is OpenType.None -> {
                    with(screen) {
                        addNavigator(this@SCNavigator)
                        onCreate()
                        onResume(isFirstResumeCall = true)
                    }

                    stackAfterPops + DialogModel(
                        screen = screen,
                        owner = owner,
                        dialogType = dialogType,
                        dialogAnimationDuration = animationDuration,
                        dialogOnBackBehaviour = dialogOnBackBehaviour,
                    )
                }

                is OpenType.SingleTop -> {
                    // Compares the new screen's class with the class of the last dialog's screen.
                    // A match returns the list unchanged and drops the passed options.
                    stackAfterPops.lastOrNull()?.run {
                        if (screen::class == this.screen::class) {
                            stackAfterPops
                        } else {
                            with(screen) {
                                addNavigator(this@SCNavigator)
                                onCreate()
                                onResume(isFirstResumeCall = true)
                            }

                            stackAfterPops + DialogModel(
                                screen = screen,
                                owner = owner,
                                dialogType = dialogType,
                                dialogAnimationDuration = animationDuration,
                                dialogOnBackBehaviour = dialogOnBackBehaviour,
                            )
                        }
                    } ?: run {
                        // When stack it's empty, add the new dialog
                        with(screen) {
                            addNavigator(this@SCNavigator)
                            onCreate()
                            onResume(isFirstResumeCall = true)
                        }

                        stackAfterPops + DialogModel(
                            screen = screen,
                            owner = owner,
                            dialogType = dialogType,
                            dialogAnimationDuration = animationDuration,
                            dialogOnBackBehaviour = dialogOnBackBehaviour,
                        )
                    }
                }

                is OpenType.SingleInstance -> {
                    // Dialogs are matched by the class of their state value. Every match is
                    // removed, and only the last one found is put back.
                    val index =
                        stackAfterPops.indexOfLast { it.screen.state.value::class == screen.state.value::class }
                    val dialogRemaining = stackAfterPops.getOrNull(index)
                    val newStack = stackAfterPops.toMutableList().apply {
                        removeAll { it.screen.state.value::class == screen.state.value::class }
                    }

                    // Reuse the dialog already in the stack, moving it to the top
                    dialogRemaining?.let {
                        dialogRemaining.screen.onNewState(screen.state.value)
                        if (index < stackAfterPops.size - 1) {
                            it.screen.onResume(false)
                        }
                        // The kept screen is wrapped in a new DialogModel, so owner, type,
                        // duration and back behaviour take the new call's values.
                        newStack + DialogModel(
                            screen = it.screen,
                            owner = owner,
                            dialogType = dialogType,
                            dialogAnimationDuration = animationDuration,
                            dialogOnBackBehaviour = dialogOnBackBehaviour,
                        )
                    } ?: run {
                        with(screen) {
                            addNavigator(this@SCNavigator)
                            onCreate()
                            onResume(isFirstResumeCall = true)
                        }

                        newStack + DialogModel(
                            screen = screen,
                            owner = owner,
                            dialogType = dialogType,
                            dialogAnimationDuration = animationDuration,
                            dialogOnBackBehaviour = dialogOnBackBehaviour,
                        )
                    }
                }
            }
        }
    }

    /**
     * The dialog closed is the one shown for the display type, and the dialog shown next is
     * resumed again.
     */
    fun dismissDialog(): List<DialogModel<BaseState, *>> = _dialogStack.updateAndGet { currentStack ->
        if (currentStack.isNotEmpty()) {
            // Follows the same split as dialog, so the dialog closed here is the one on display.
            val fifo = config.dialogDisplayType == DialogDisplayType.FifoSingle ||
                config.dialogDisplayType == DialogDisplayType.FifoStack
            val dialogToClose = if (fifo) currentStack.first() else currentStack.last()
            dialogToClose.screen.onPause(true)
            dialogToClose.screen.onDestroy()
            // Example: Fifo with [D1, D2] closes D1 and resumes D2. Lifo with the same list closes
            // D2 and resumes D1.
            val newStack = if (fifo) currentStack.drop(1) else currentStack.dropLast(1)
            (if (fifo) newStack.firstOrNull() else newStack.lastOrNull())?.screen?.onResume(false)

            newStack
        } else {
            currentStack
        }
    }

    /**
     * Pauses only the newest dialog and destroys all of them, newest first, whatever the display
     * type.
     */
    fun dismissAllDialog(): List<DialogModel<BaseState, *>> = _dialogStack.updateAndGet { currentStack ->
        currentStack
            .reversed()
            .forEachIndexed { index, s ->
                if (index == 0) s.screen.onPause(true)
                s.screen.onDestroy()
            }
        emptyList()
    }

    /**
     * When back pressed it lets the active dialog or screen handle it first
     */
    private fun internalOnBackPressed(): Boolean {
        // The dialog checked here is the one on display, picked by the display type.
        val activeDialog = dialog.value
        if (activeDialog?.screen?.internalOnBackPressed() == true) {
            return true
        }

        // Handle dialog
        activeDialog?.let {
            // Once a dialog is shown, its back behaviour decides the result, and the screen's own
            // handler is not consulted.
            return dismissDialogHandle(it)
        }

        val activeScreen = screen.value
        if (activeScreen?.internalOnBackPressed() == true) {
            return true
        }

        // Handle screen
        val remainingStack = navigateUp()
        // navigateUp falls back to the old list when it would become empty, so this result is
        // empty only if the stack already was.
        if (remainingStack.isNotEmpty()) {
            return true
        }

        return false
    }

    /**
     * Goes through the dispatcher, so callbacks added after this navigator's callback get the
     * press first.
     */
    fun onBackPressed() {
        this.onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Returns true when the press counts as handled. With dismissScreen set, the result depends on
     * what navigateUp leaves.
     */
    fun dismissDialogHandle(dialog: DialogModel<BaseState, out BaseState>): Boolean {
        val currentDialogOnBackBehaviour = dialog.dialogOnBackBehaviour
        // The action runs before any dismissal, so it still sees the dialog and the screen in
        // place.
        currentDialogOnBackBehaviour.action?.invoke()
        if (currentDialogOnBackBehaviour.dismissDialog) {
            dismissDialog()
        }
        // When dismissScreen is set, navigateUp runs with the config defaults. It may call
        // onFinish, so dismissDialog and navigateUp can both run for one back press.
        if (currentDialogOnBackBehaviour.dismissScreen) {
            val remainingStack = navigateUp()
            if (remainingStack.isNotEmpty()) {
                return true
            }
        } else {
            return true
        }

        return false
    }

}
