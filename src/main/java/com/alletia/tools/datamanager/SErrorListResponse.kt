/*
 * Wraps a list of SErrorResponse entries; the list itself may be null.
 */
package com.alletia.tools.datamanager

data class SErrorListResponse(
    val messages: List<SErrorResponse>?
)
