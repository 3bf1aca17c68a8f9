/*
 * Lists the close options as a closed set: the current one, all, or AllTo, which names an SCState
 * subtype by its KClass together with an inclusive flag that defaults to false.
 */
package com.alletia.scomposecore.ui.navigation

import kotlin.reflect.KClass

sealed interface ClosePopType {
    data object Current : ClosePopType

    data object All : ClosePopType

    data class AllTo<S : SCState>(
        val clazz: KClass<S>,
        val inclusive: Boolean = false,
    ) : ClosePopType
}
