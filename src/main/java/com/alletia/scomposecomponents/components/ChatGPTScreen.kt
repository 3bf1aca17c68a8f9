package com.alletia.scomposecomponents.components

import com.aallam.openai.api.core.Role
import androidx.compose.material.Card
import androidx.compose.foundation.clickable
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.aallam.openai.api.chat.ChatMessage
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.nullIfEmpty
import com.alletia.tools.openai.chatGpt

/**
 * A Composable function that represents a chat screen.
 *
 * @param input The current input in the text field.
 * @param onInputChanged The callback function to be invoked when the input changes.
 * @param modifier The modifier for the composable.
 * @param isLoading Whether the chat is currently loading.
 * @param isStreaming Whether the chat is currently streaming.
 * @param history A list of chat messages.
 * @param chunkAnswer The current chunk answer.
 * @param onSend The callback function to be invoked when the send button is clicked.
 */
@Composable
fun ChatGPTScreen(
    input: String,
    onInputChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isStreaming: Boolean = false,
    history: List<ChatMessage> = emptyList(),
    chunkAnswer: String = "",
    onSend: (String) -> Unit = {},
) {
    val listState = rememberLazyListState()

    var textFieldHeight by remember {
        mutableStateOf(0.dp)
    }

    val ctx = LocalContext.current

    Column(
        modifier = modifier
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = listState
        ) {
            // Items are keyed by position only. Each row gets the whole history plus its index.
            items(
                history.size
            ) {
                ChatGPTScreenItem(
                    history = history,
                    isStreaming = isStreaming,
                    ctx = ctx,
                    index = it,
                    onInputChanged = onInputChanged
                )
            }

            // The chunk item exists only while text is streaming. So with 3 history messages it
            // sits at index 3, which is the history.size the scroll effects target.
            chunkAnswer.nullIfEmpty()?.let {
                item {
                    ChatGPTScreenChunk(
                        chunk = it
                    )
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Typing and sending are both blocked while isLoading is true.
            OutlinedTextField(
                value = input,
                onValueChange = onInputChanged,
                modifier = Modifier.weight(1f),
                enabled = isLoading.not()
            )

            Button(
                onClick = {
                    onSend(input)
                },
                enabled = isLoading.not()
            ) {
                Text(text = "Send")
            }
        }
    }

    // Keyed on textFieldHeight, so it re-runs only when that value changes. It scrolls to the
    // streaming chunk if one is showing, else to the last history message. Int.MAX_VALUE as the
    // offset asks for the item's far end.
    LaunchedEffect(textFieldHeight) {
        try {
            when {
                chunkAnswer.isNotEmpty() -> {
                    listState.scrollToItem(history.size, Int.MAX_VALUE)
                }

                history.isNotEmpty() -> {
                    listState.scrollToItem(history.size - 1, Int.MAX_VALUE)
                }
            }
        } catch (e: Exception) {
            e.elog(this.javaClass.simpleName)
        }
    }

    LaunchedEffect(chunkAnswer) {
        if (chunkAnswer.isEmpty()) {
            textFieldHeight = 0.dp
        } else if (textFieldHeight == 0.dp) {
            // Runs only when chunkAnswer is non-empty, so the index is always history.size, the
            // streaming chunk item. textFieldHeight is never set to a non-zero value in this code,
            // so this branch scrolls on every chunk change.
            listState.scrollToItem(history.size - if (chunkAnswer.isEmpty()) 1 else 0, Int.MAX_VALUE)
        }
    }

    LaunchedEffect(history) {
        if (history.isNotEmpty()) {
            // With 3 messages and no chunk this scrolls to index 2. With a chunk it scrolls to
            // index 3, the chunk item.
            listState.scrollToItem(history.size - if (chunkAnswer.isEmpty()) 1 else 0, Int.MAX_VALUE)
        }
    }
}


/**
 * Sends a message to the ChatGPT API and returns the updated chat history.
 *
 * @param apiKey The API key for the ChatGPT API.
 * @param input The user input message.
 * @param currentHistory The current chat history. Default value is an empty list.
 * @param modelId The ID of the ChatGPT model to use. Default value is "gpt-3.5-turbo".
 * @param onChunkReceived Callback function to be called when a chunk of the response is received. Default value is an empty lambda function.
 * @return The updated chat history.
 */
suspend fun chatGPTScreenSend(
    apiKey: String,
    input: String,
    currentHistory: List<ChatMessage> = emptyList(),
    modelId: String = "gpt-3.5-turbo",
    onChunkReceived: (String) -> Unit = {}
): List<ChatMessage> {
    // Forwards each chunk through a fresh lambda. The updated history returned by chatGpt is
    // passed straight back.
    return chatGpt(
        input,
        apiKey,
        modelId = modelId,
        history = currentHistory,
        onChunkReceived = {
            onChunkReceived(it)
        }
    )
}

/**
 * One message of the history as a card: the user's on the right, the others on the left; system
 * messages are not shown. Tapping one of the user's own messages (when no answer is streaming) puts
 * it back in the input.
 */
@Composable
private fun ChatGPTScreenItem(
    history: List<ChatMessage>,
    isStreaming: Boolean,
    ctx: Context,
    index: Int,
    onInputChanged: (String) -> Unit,
) {
    val message = history[index]
    if (message.role == Role.System) return
    val isUser = message.role == Role.User
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = if (isUser) 48.dp else 16.dp,
                end = if (isUser) 16.dp else 48.dp,
                top = 4.dp,
                bottom = 4.dp
            )
            .clickable(enabled = isUser && !isStreaming) { onInputChanged(message.content ?: "") }
    ) {
        Text(text = message.content ?: "", modifier = Modifier.padding(12.dp))
    }
}

/**
 * The answer while it streams in, as an assistant's card.
 */
@Composable
private fun ChatGPTScreenChunk(chunk: String) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 48.dp, top = 4.dp, bottom = 4.dp)
    ) {
        Text(text = chunk, modifier = Modifier.padding(12.dp))
    }
}
