/*
 * Reads every booking once as a plain list and passes that snapshot to onReady inside scope.main.
 */
package com.alletia.clubin.room

import com.alletia.clubin.model.Booking
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope

suspend fun getBooking(
    scope: CoroutineScope,
    onReady: (List<Booking>) -> Unit
) {
    val ret = ClubinDatabase.db.bookingDao().getAll()
    scope.main {
        onReady.invoke(ret)
    }
}
