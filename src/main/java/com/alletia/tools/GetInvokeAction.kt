/*
 * Binds a callback to a stored response for later no-argument execution.
 */
package com.alletia.tools

class GetInvokeAction(
    private val action: ((Any?) -> Unit),
    private val response: Any?
) : () -> Unit {

    /**
     * Lets instances pass wherever a plain () -> Unit is expected.
     */
    override fun invoke() {
        invokeAction()
    }

    fun invokeAction() {
        action.invoke(response)
    }

}
