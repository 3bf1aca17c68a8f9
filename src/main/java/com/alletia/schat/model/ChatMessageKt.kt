/*
 * Turns chat payloads of unknown type into ChatMessage objects. A JSON array string goes through
 * Gson into WSChatMessage items, which getFixed converts. A single message comes either as a JSON
 * object string or as a positional list. Parse errors are logged and give an empty list or null
 * instead of throwing, and single messages have their text run through NonLossyAscii.
 */
@file:JvmName("ChatMessageKt")

package com.alletia.schat.model

import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.schat.helpers.NonLossyAscii
import com.alletia.skotlinextensions.elog

fun Any?.getParsedMessages(): List<ChatMessage> {
    val messages: List<WSChatMessage>? = try {
        (this as? String)
            .orEmpty()
            .takeIf { !TextUtils.isEmpty(it) }
            ?.let {
                try {
                    // TypeToken keeps the List element type that erasure would drop, so Gson
                    // builds WSChatMessage items rather than maps.
                    Gson().fromJson<List<WSChatMessage>>(it, object : TypeToken<List<WSChatMessage>>() {}.type)
                } catch (e: Exception) {
                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                    null
                }
            }
    } catch (e: Exception) {
        e.elog(this?.javaClass?.simpleName ?: "Unknown")
        null
    }
    return messages.getFixed()
}

fun List<WSChatMessage>?.getFixed(): List<ChatMessage> {
    return this?.map { it.getFixed() } ?: emptyList()
}

fun Any?.getParsedMessage(): ChatMessage? {
    val parsed: ChatMessage? = try {
        // Turns escaped quotes back into plain ones before parsing; a non-String receiver becomes
        // an empty string and so falls through to the list branch.
        val json = (this as? String)?.replace("\\\"", "\"").orEmpty()
        // Positional example: [from, text, date, 1700L, to] fills getFixed's timestamp slot from
        // index 3, sender from 0, recipient from 4, message from 1 and date from 2; indexes 5 to 8
        // default to "0", "text", "" and false.
        if (json.startsWith("{")) {
            json
                .takeIf { !TextUtils.isEmpty(it) }
                ?.let {
                    try {
                        Gson().fromJson<ChatMessage>(it, object : TypeToken<ChatMessage>() {}.type)
                    } catch (e: Exception) {
                        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                        null
                    }
                }
        } else {
            // Non-JSON payloads arrive as a positional list of fields
            (this as? List<*> ?: emptyList<Any?>())
                .takeIf { it.size >= 5 }
                ?.let { fields ->
                    ChatMessage(
                        (fields[3] as Long).toString(),
                        fields[0] as String,
                        fields[4] as String,
                        fields[1] as String,
                        fields[2] as String,
                        ((fields.getOrNull(5) as? String) ?: "0"),
                        ((fields.getOrNull(6) as? String) ?: "text"),
                        ((fields.getOrNull(7) as? String) ?: ""),
                        ((fields.getOrNull(8) as? String) == "1")
                    )
                }
        }
    } catch (e: Exception) {
        // A wrong type at indexes 0 to 4, such as an Int where a Long is cast, throws and ends
        // here with null.
        e.elog(this?.javaClass?.simpleName ?: "Unknown")
        null
    }
    return parsed?.apply {
        // If decoding returns null, the message keeps its received text.
        message = NonLossyAscii.decodeFromNonLossyAscii(message) ?: message
    }
}
