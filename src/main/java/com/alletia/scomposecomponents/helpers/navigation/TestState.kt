/*
 * Open UIState subclass built with false for both constructor arguments; ImpTestState extends it.
 */
package com.alletia.scomposecomponents.helpers.navigation

import com.alletia.scomposecomponents.helpers.state.UIState

open class TestState : UIState(false, false)
