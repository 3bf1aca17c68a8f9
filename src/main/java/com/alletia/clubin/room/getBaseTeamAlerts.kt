/*
 * Looks up the alerts for one base team as LiveData and passes that LiveData to onReady inside
 * scope.main.
 */
package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.Alert
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope

suspend fun getBaseTeamAlerts(
    scope: CoroutineScope,
    baseTeamId: Int,
    onReady: (LiveData<List<Alert>>) -> Unit
) {
    // The base-team id is used as the club id that the alert query filters on.
    val ret = ClubinDatabase.db.alertDao().getFromClubId(baseTeamId)
    scope.main {
        onReady(ret)
    }
}
