/*
 * Holds the status fields of a server response and judges success from the HTTP code together with
 * a result string. Subclasses override hooks that default to an OK value, a generic message, empty
 * reaction lists, and no-op error or success actions. message is backed by strMsg, so setting
 * either one changes both.
 */
package com.alletia.tools

import kotlin.text.equals

open class BaseResponse {

    var result: String = "OK"
        set(value) {
            field = value
        }
    open var message: String
        get() = strMsg
        set(value) {
            strMsg = value
        }
    var strMsg: String = ""
        set(value) {
            field = value
        }
    var httpCode: Int = 200
        set(value) {
            field = value
        }
    var error: String? = null
    var httpMessage: String? = null

    var triggerDoNotContinue: Boolean = false

    open fun getOKResult(): String = "ok"

    open fun getBaseMessage(): String {
        return "There was an error"
    }

    /**
     * Defaults to the triggerDoNotContinue flag.
     */
    open val isCriticalError: Boolean
        get() {
            return triggerDoNotContinue
        }

    open val httpCodeReactions: List<HttpCodeReaction>
        get() {
            return listOf()
        }

    open val messageReactions: List<MessageReaction>
        get() {
            return listOf()
        }

    open fun onCriticalError() {

    }

    /**
     * Example: httpCode 204 with result "OK" matches "ok" ignoring case and gives true. httpCode
     * 404, or 200 with result "ERROR", gives false. A fresh instance is ok.
     */
    fun isOk(): Boolean {
        // 0 or any 2xx code counts as a successful HTTP response
        val httpCodeOk = httpCode == 0 || httpCode / 100 == 2
        val resultOk = result.equals(getOKResult(), true)
        return httpCodeOk && resultOk
    }

    open fun onOkReaction(): (() -> Unit)? {
        return null
    }

    override fun toString(): String {
        return "BaseResponse(result='$result', message='$message', httpCode=$httpCode, httpMessage=$httpMessage)"
    }

}
