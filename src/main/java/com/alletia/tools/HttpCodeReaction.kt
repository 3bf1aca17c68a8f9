package com.alletia.tools

data class HttpCodeReaction(
    val code: Int? = null,
    val anyCodeOtherThan: Int? = null,
    val reaction: () -> Unit
) {

    /**
     * An exact match on code triggers the reaction, and so does any code other than
     * anyCodeOtherThan when that is set, as the callers' fallback selects it.
     */
    fun react(receivedCode: Int): Boolean {
        return if ((code != null && receivedCode == code) || (anyCodeOtherThan != null && receivedCode != anyCodeOtherThan)) {
            reaction.invoke()
            true
        }
        else false
    }
}
