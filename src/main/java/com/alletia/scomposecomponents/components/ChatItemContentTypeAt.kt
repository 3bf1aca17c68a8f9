/*
 * Wraps a per-item content-type selector so lazy lists can look it up by index.
 */
package com.alletia.scomposecomponents.components

internal class ChatItemContentTypeAt(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>,
) : (index: Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
