package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.FullClub
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Gets one club by idClub as LiveData on IO, then passes it to onReady on the main thread.
 */
fun ClubinDatabase.Companion.getLiveClub(
    idClub: Int,
    onReady: (LiveData<FullClub>) -> Unit
) {
    CoroutineScope(Dispatchers.IO).launch {
        // Null is emitted when no club has this id.
        val club = ClubinDatabase.db.clubDao().getFromId(idClub)
        main {
            onReady(club)
        }
    }
}
