package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.FullCompetition
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Gets all competitions as LiveData on IO, then passes it to onReady on the main thread.
 */
fun ClubinDatabase.Companion.getLiveCompetitions(
    onReady: (LiveData<List<FullCompetition>>) -> Unit
) {
    CoroutineScope(Dispatchers.IO).launch {
        // The emitted list itself is nullable, separate from any emptiness.
        val competitions = ClubinDatabase.db.competitionDao().getAllLive()
        main {
            onReady(competitions)
        }
    }
}
