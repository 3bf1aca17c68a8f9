/*
 * Suspends while the notification DAO reads the latest date-time; may return null.
 */
package com.alletia.clubin

import com.alletia.clubin.room.ClubinDatabase

suspend fun latestNotificationDateTime(): String? =
    ClubinDatabase.db.anuntiareNotificationDao().getLatestDateTime()
