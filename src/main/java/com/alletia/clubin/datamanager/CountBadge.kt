/*
 * Runs the countBadge service call synchronously and treats any thrown exception as a null result.
 * It then passes the ok flag, message and badge count to onReady inside a main block.
 */
package com.alletia.clubin.datamanager

import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.getBodyOrError
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.countBadge(onReady: (ok: Boolean, message: String?, badge: Int) -> Unit) {
    val result = try {
        ClubinDatamanager.service.countBadge().execute().getBodyOrError<CountBadgeResponse>()
    } catch (ex: Exception) {
        elog(ex, this@countBadge.javaClass.simpleName ?: "Unknown")
        null
    }
    main {
        onReady(
            result.safeIsOk,
            result.safeMessage,
            result?.badge ?: 0
        )
    }
}
