/*
 * Serializable notification record whose optional extras supply code and value, and whose date
 * string is parsed into a Date on each access with a fixed pattern.
 */
package com.valdarel.anuntiare.datamanager.model

import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.toDate
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class AnuntiareNotification(
    val id: Long,
    val title: String,
    val description: String,
    val image: String? = null,
    val url: String = "",
    val date: String,
    val extra: AnuntiareNotificationExtras? = null
) {

    val code: String?
        get() = extra?.code

    val value: String?
        get() = extra?.value

    val dateObject: Date?
        get() = try {
            // A parse failure is logged and yields null instead of throwing, so callers must
            // handle a missing Date.
            date.toDate("yyyy-MM-dd HH:mm:ss")
        } catch (exception: Exception) {
            elog(exception, this::class.java.simpleName)
            null
        }
}
