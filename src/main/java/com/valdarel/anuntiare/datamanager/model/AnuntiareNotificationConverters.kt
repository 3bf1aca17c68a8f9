/*
 * Converts notification extras to and from JSON strings with the default Json instance; a null
 * input returns null in both directions.
 */
package com.valdarel.anuntiare.datamanager.model

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AnuntiareNotificationConverters {

    fun fromNotificationExtras(extras: AnuntiareNotificationExtras?): String? {
        return extras?.let { Json.encodeToString(it) }
    }

    fun toNotificationExtras(extrasString: String?): AnuntiareNotificationExtras? {
        return extrasString?.let { Json.decodeFromString(it) }
    }
}
