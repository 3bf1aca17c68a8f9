/*
 * Closed set of pop choices; only AllTo carries data: a state class and an inclusive flag
 * defaulting to false.
 */
package com.alletia.scomposecore.ui.navigation

import kotlin.reflect.KClass

sealed interface OpenPopType {
    data object None : OpenPopType
    data object Current : OpenPopType
    data object All : OpenPopType
    data class AllTo<S : SCState>(val clazz: KClass<S>, val inclusive: Boolean = false) : OpenPopType
}
