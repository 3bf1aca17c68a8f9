package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.WeekMatch
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope

fun getWeekMatches(scope: CoroutineScope, onReady: (LiveData<List<WeekMatch>>) -> Unit) {
    // Only the LiveData is passed on; callers observe it themselves to get rows.
    val cache = ClubinDatabase.db.weekMatchDao().getAllLive()
    main(scope) {
        onReady(cache)
    }
}
