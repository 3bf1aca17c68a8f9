package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.SeasonTicket
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Gets all season tickets as LiveData on IO, then passes it to onReady on the main thread.
 */
fun ClubinDatabase.Companion.getLiveSeasonTickets(
    onReady: (LiveData<List<SeasonTicket>>) -> Unit
) {
    CoroutineScope(Dispatchers.IO).launch {
        // List items are nullable, so observers must handle null entries.
        val seasonTickets = ClubinDatabase.db.seasonTicketDao().getAllLive()
        main {
            onReady(seasonTickets)
        }
    }
}
