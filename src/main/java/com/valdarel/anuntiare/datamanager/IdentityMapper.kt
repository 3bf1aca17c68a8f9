/*
 * Passes any value through unchanged, for places that require a mapping function.
 */
package com.valdarel.anuntiare.datamanager

object IdentityMapper : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value
}
