package com.alletia.tools

data class HttpCodeReaction(
    val code: Int? = null,
    val anyCodeOtherThan: Int? = null,
    val reaction: () -> Unit
) {

    /**
     * Only an exact match on code triggers the reaction; anyCodeOtherThan is not checked here, and
     * a null code never matches.
     */
    fun react(receivedCode: Int): Boolean {
        return if (code != null && receivedCode == code) {
            reaction.invoke()
            true
        }
        else false
    }
}
