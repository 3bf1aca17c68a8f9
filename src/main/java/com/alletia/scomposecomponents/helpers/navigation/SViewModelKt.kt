/*
 * Re-types a star-projected SViewModel or Screen to a UIState type the caller chooses.
 */
package com.alletia.scomposecomponents.helpers.navigation

import com.alletia.scomposecomponents.helpers.state.UIState

fun <T : UIState> SViewModel<*>.checked() = this as SViewModel<T>

fun <T : UIState> Screen<*>.checked() = this as Screen<T>
