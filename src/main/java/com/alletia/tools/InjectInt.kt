/*
 * Int-only twin of Inject: each read calls inject, and each write goes to withdraw, which ignores
 * it by default.
 */
package com.alletia.tools

import kotlin.reflect.KProperty

class InjectInt(
    private val inject: () -> Int,
    private val withdraw: (Int) -> Unit = {}
) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int = inject.invoke()
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) = withdraw.invoke(value)
}
