/*
 * Renders a plain text message as a full-width card, inset 16dp at the start and 48dp at the end.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ChatMessageItem(private val message: String) :
    (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The item scope is not used; the card body is built by ChatMessageTextContent from the
        // message string.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 48.dp),
            content = ChatMessageTextContent(message))
    }
}
