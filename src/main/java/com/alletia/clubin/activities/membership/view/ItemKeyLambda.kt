/*
 * Derives each item's key by passing its index and value to key.
 */
package com.alletia.clubin.activities.membership.view

class ItemKeyLambda(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
