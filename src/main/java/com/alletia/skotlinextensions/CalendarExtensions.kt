/*
 * Builds an implicit ACTION_EDIT intent for an event item and launches whichever app handles it,
 * prefilled with the given fields.
 */
package com.alletia.skotlinextensions

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract

fun Context.addEventToCalendar(timestamp: Long, title: String, subtitle: String? = null, location: String? = null) {
    val intent = Intent(Intent.ACTION_EDIT)
    intent.type = "vnd.android.cursor.item/event"
    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, timestamp)
    intent.putExtra(CalendarContract.Events.TITLE, title)

    // A null subtitle or location adds no extra to the intent.
    subtitle?.let { intent.putExtra(CalendarContract.Events.DESCRIPTION, it) }
    location?.let { intent.putExtra(CalendarContract.Events.EVENT_LOCATION, it) }

    // If no app handles the intent, startActivity throws, and the exception goes to elog instead
    // of propagating.
    try {
        startActivity(intent)
    } catch (e: Exception) {
        elog(e, this::class.java.simpleName ?: "Unknown")
    }
}
