package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.Team
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun ClubinDatabase.Companion.getClassificationLive(onReady: (LiveData<List<Team>>) -> Unit) {
    GlobalScope.launch(Dispatchers.IO) {
        // Only the LiveData is built here; the caller chooses the owner and observes it on the
        // main thread.
        val data = db.teamDao().allLive

        main { onReady(data) }
    }
}
