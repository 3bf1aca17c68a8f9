/*
 * Fetches the sponsors for one base team as LiveData and passes it to onReady inside scope.main.
 */
package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.BaseTeamSponsor
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope

suspend fun getBaseTeamSponsors(
    scope: CoroutineScope,
    baseTeamId: Int,
    onReady: (LiveData<List<BaseTeamSponsor>>) -> Unit
) {
    // The base-team id goes to getFromId, which returns a LiveData list rather than a single
    // sponsor.
    val ret = ClubinDatabase.db.baseTeamSponsorDao().getFromId(baseTeamId)
    scope.main {
        onReady(ret)
    }
}
