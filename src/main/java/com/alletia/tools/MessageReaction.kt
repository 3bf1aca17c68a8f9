/*
 * Pairs a message with a callback that runs when an incoming string matches it, ignoring case.
 */
package com.alletia.tools

import androidx.annotation.Keep

@Keep
data class MessageReaction(
    val message: String,
    val reaction: () -> Unit
) {
    /**
     * Returns true only when it matched and ran the reaction.
     */
    fun react(receivedMessage: String): Boolean {
        if (message.equals(receivedMessage, true)) {
            reaction()
            return true
        }
        return false
    }
}
