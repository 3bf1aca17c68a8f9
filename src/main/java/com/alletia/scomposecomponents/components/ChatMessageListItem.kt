/*
 * Renders the chat message at a list index as a card, hides system messages unless they are
 * enabled, and mirrors the side insets for user messages.
 */
package com.alletia.scomposecomponents.components

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.aallam.openai.api.chat.ChatMessage
import com.aallam.openai.api.core.Role

internal class ChatMessageListItem(
    private val items: List<Any?>,
    private val showSystemMessages: Boolean,
    private val context: Context,
    private val onInputChanged: (input: String) -> Unit
) :
    (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // Every entry must be a ChatMessage, because the cast fails on anything else.
        val message = items[index] as ChatMessage
        // A skipped system message emits no composable, so its slot takes no space.
        if (showSystemMessages || message.role != Role.System) {
            val isUser = message.role == Role.User
            // User cards lean toward the end side with start 48dp and end 16dp, while all others
            // use start 16dp and end 48dp.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = if (isUser) 48.dp else 16.dp,
                        end = if (isUser) 16.dp else 48.dp,
                        top = 4.dp,
                        bottom = 4.dp
                    ),
                content = ChatMessageCardContent(message, context, onInputChanged)
            )
        }
    }
}
