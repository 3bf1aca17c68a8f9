/*
 * Fetches the promoted-teams LiveData from the database, then passes it to onReady inside
 * scope.main, so the callback runs there.
 */
package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.PromotedTeam
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope

suspend fun getAllLivePromotedTeams(
    scope: CoroutineScope,
    onReady: (LiveData<List<PromotedTeam>>) -> Unit
) {
    val ret = ClubinDatabase.db.promotedTeamsDao().getAllLive()
    // The query itself runs in the caller's coroutine; only the callback goes through scope.main.
    scope.main {
        onReady.invoke(ret)
    }
}
