/*
 * Pairs an error code with a message, and either field may be null.
 */
package com.alletia.tools.datamanager

data class SErrorResponse(
    val code: String?,
    val message: String?
)
