package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.Booking
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Gets one booking by id as LiveData on IO, then passes it to onReady on the main thread.
 */
fun ClubinDatabase.Companion.getLiveBooking(
    bookingId: Int,
    onReady: (LiveData<Booking>) -> Unit
) {
    CoroutineScope(Dispatchers.IO).launch {
        // The value is nullable, so observers must handle a booking that does not exist.
        val booking = ClubinDatabase.db.bookingDao().getLive(bookingId)
        main {
            onReady(booking)
        }
    }
}
