/*
 * Suspending pass-through that hands the whole notification list to
 * ClubinDatabase.saveNotifications unchanged.
 */
package com.alletia.clubin

import com.valdarel.anuntiare.datamanager.model.AnuntiareNotification
import com.alletia.clubin.room.ClubinDatabase

suspend fun saveNotifications(list: List<AnuntiareNotification>) {
    ClubinDatabase.saveNotifications(list)
}
