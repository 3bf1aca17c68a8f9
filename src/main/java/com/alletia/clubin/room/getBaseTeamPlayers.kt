/*
 * Fetches the players of one base team as LiveData and passes it to onReady through scope.main.
 */
package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.BaseTeamPlayer
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope

suspend fun getBaseTeamPlayers(
    scope: CoroutineScope,
    baseTeamId: Int,
    onReady: (LiveData<List<BaseTeamPlayer>>) -> Unit
) {
    // The player query is keyed by club id, and baseTeamId is passed in that role.
    val ret = ClubinDatabase.db.baseTeamPlayerDao().getFromClubId(baseTeamId)
    scope.main {
        onReady(ret)
    }
}
