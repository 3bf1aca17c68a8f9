package com.alletia.tools

/**
 * Invoking this, or callAction, runs the action with the stored response as receiver.
 */
class GetOrDummyAction(
    private val action: Any?.() -> Unit,
    private val response: Any?
) : Function0<Unit> {

    override fun invoke() {
        callAction()
    }

    internal fun callAction() {
        action(response)
    }
}
