/*
 * Turns a per-item key selector into a lookup by list index.
 */
package com.alletia.scomposecomponents.components

internal class ChatItemKeyAt (
    private val key: ((item: Any?) -> Any?),
    private val items: List<Any?>,
) : (index: Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
