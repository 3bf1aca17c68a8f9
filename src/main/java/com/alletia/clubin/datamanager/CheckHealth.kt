/*
 * Sends a health-check request on an IO coroutine, discarding the response; exceptions are only
 * logged, and nothing reaches the caller.
 */
package com.alletia.clubin.datamanager

import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.io

import kotlinx.coroutines.CoroutineScope

fun checkHealth(scope: CoroutineScope) {
    scope.io {
        try {
            ClubinDatamanager.service.checkHealth().execute()
        } catch (e: Exception) {
            elog(e, this.javaClass.simpleName ?: "Unknown" )
        }
    }
}
