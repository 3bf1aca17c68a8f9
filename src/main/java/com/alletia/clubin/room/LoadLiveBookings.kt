/*
 * Gets the booking DAO's getAllLive LiveData on an IO coroutine and passes it to onReady through
 * the main helper.
 */
package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.Booking
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ClubinDatabase.Companion.getLiveBookings(
    onReady: (LiveData<List<Booking>>) -> Unit
) {
    CoroutineScope(Dispatchers.IO).launch {
        // Unlike getAll, this returns a LiveData that callers observe over time.
        val bookings = ClubinDatabase.db.bookingDao().getAllLive()
        main {
            onReady(bookings)
        }
    }
}
