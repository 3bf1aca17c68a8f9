package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.BaseTeam
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches all base teams as LiveData and passes them to onReady on the main dispatcher.
 */
suspend fun getBaseTeams(
    scope: CoroutineScope,
    onReady: (LiveData<List<BaseTeam>>) -> Unit
) {
    val ret = ClubinDatabase.db.baseTeamDao().getAllLive()
    scope.main {
        onReady.invoke(ret)
    }
}
