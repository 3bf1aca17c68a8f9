/*
 * Loads one BaseTeam by id in the calling coroutine and passes the result to onReady through
 * scope.main.
 */
package com.alletia.clubin.room

import com.alletia.clubin.model.BaseTeam
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope

suspend fun getBaseTeam(
    scope: CoroutineScope,
    baseTeamId: Int,
    onReady: (BaseTeam) -> Unit
) {
    val ret = ClubinDatabase.db.baseTeamDao().getFromId(baseTeamId)
    scope.main {
        onReady(ret)
    }
}
