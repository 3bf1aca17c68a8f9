/*
 * Sends one user message with earlier chat history through the aallam OpenAI client and streams
 * the model's reply. Both chat functions use the requested model only if the key's model list
 * contains it, otherwise gpt-3.5-turbo, and append the message to the history. chatGptFlow returns
 * the raw chunk flow, while chatGpt collects it itself, passing each text piece to a callback and
 * returning the extended conversation.
 */
package com.alletia.tools.openai

import android.util.Log
import com.aallam.openai.api.chat.ChatCompletionChunk
import com.aallam.openai.api.chat.ChatCompletionRequest
import com.aallam.openai.api.chat.ChatMessage
import com.aallam.openai.api.core.FinishReason
import com.aallam.openai.api.core.Role
import com.aallam.openai.api.model.ModelId
import com.aallam.openai.client.OpenAI
import com.alletia.skotlinextensions.elog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

const val CHATGPT35 = "gpt-3.5-turbo"
const val CHATGPT4 = "gpt-4"


/**
 * Builds a client from the token and logs every model id it lists, returning nothing.
 */
suspend fun listModels(token : String) {
    val openAI = OpenAI(token)
    openAI.models().forEach { model ->
        Log.d("OpenAI", "Model: ${model.id}")
    }
}

suspend fun chatGptFlow(
    message: String,
    apiKey : String = "",
    modelId : String = CHATGPT35,
    history : List<ChatMessage> = emptyList()
) : Flow<ChatCompletionChunk> = withContext(Dispatchers.IO){
    val openAI = OpenAI(apiKey)
    // Example: modelId "gpt-4" missing from the key's model list makes the request use
    // gpt-3.5-turbo instead.
    val gpt4id = openAI.models().firstOrNull { it.id == ModelId(modelId) }?.id ?: ModelId(
        CHATGPT35)
    val chatCompletionRequest = ChatCompletionRequest(
        gpt4id,
        history + ChatMessage(
            Role.User,
            message
        )
    )
    openAI.chatCompletions(chatCompletionRequest)
}



suspend fun chatGpt(
    message: String,
    apiKey : String = "",
    modelId : String = CHATGPT35,
    history : List<ChatMessage> = emptyList(),
    onChunkReceived : (chunk : String) -> Unit = {},
    onComplete : (final : String) -> Unit = {}
) : List<ChatMessage> {
    // Accumulates the streamed text across chunks so the callbacks and history get the whole
    // answer.
    var book = ""
    val openAI = OpenAI(apiKey)
    val gpt4id = openAI.models().firstOrNull { it.id == ModelId(modelId) }?.id ?: ModelId(
        CHATGPT35)
    // Stays empty if the stream ends with no Stop, ContentFilter or Length reason and no
    // exception.
    var miniHistory = emptyList<ChatMessage>()
    try {

        val chatCompletionRequest = ChatCompletionRequest(
            gpt4id,
            history + ChatMessage(
                Role.User,
                message
            )
        )
        val completions: Flow<ChatCompletionChunk> = openAI.chatCompletions(chatCompletionRequest)

        completions.collect(object : FlowCollector<ChatCompletionChunk> {
            override suspend fun emit(value: ChatCompletionChunk) {
                // Only the first choice is read; chunks without content are skipped.
                value.choices.firstOrNull()?.delta?.content?.let { chunk ->
                    book += chunk
                    onChunkReceived(chunk)
                }
                value.choices.firstOrNull()?.finishReason?.let { reason ->
                    if (reason == FinishReason.Stop) {
                        Log.w("ChatGPT", "STOP")
                        onComplete(book)
                        miniHistory = history + ChatMessage(Role.User, message) + ChatMessage(
                            Role.Assistant,
                            book
                        )
                    } else if (reason == FinishReason.ContentFilter) {
                        Log.w("ChatGPT", "FILTER")
                        onComplete(book)
                        miniHistory = history + ChatMessage(Role.User, message) + ChatMessage(
                            Role.Assistant,
                            book
                        )
                    } else if (reason == FinishReason.Length) {
                        Log.w("ChatGPT", "LENGTH")
                        // The answer was cut off: ask the model to go on, keeping what was received so far
                        val saveState = history + ChatMessage(Role.User, message) + ChatMessage(
                            Role.Assistant,
                            book
                        )
                        // Sends the continuation prompt with the partial answer as history and
                        // recurses on each further Length cut. The nested call starts with an
                        // empty book, so its onComplete gets only the continued text. Its returned
                        // history replaces miniHistory.
                        miniHistory = chatGpt("continúa", apiKey, modelId, saveState,
                            onChunkReceived, onComplete)
                    }
                }

            }
        })
    }catch (e : Exception ){
        // Any failure still hands the partial text to onComplete and records it, so the caller
        // gets a history.
        e.elog("OpenAIApi")
        onComplete(book)
        miniHistory = history + ChatMessage(Role.User, message) + ChatMessage(
            Role.Assistant,
            book
        )
    }

    return miniHistory
}
