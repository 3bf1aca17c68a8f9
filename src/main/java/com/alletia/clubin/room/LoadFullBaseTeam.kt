/*
 * Gathers a base team and its related data for one id. On the IO dispatcher it reads the team
 * once, then gets LiveData for its alerts, sponsors and players. It passes all four to onReady
 * inside main. Callers must observe the three LiveData values to see their contents and later
 * changes.
 */
package com.alletia.clubin.room

import androidx.lifecycle.LiveData
import com.alletia.clubin.model.Alert
import com.alletia.clubin.model.BaseTeam
import com.alletia.clubin.model.BaseTeamPlayer
import com.alletia.clubin.model.BaseTeamSponsor
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun ClubinDatabase.Companion.getFullBaseTeam(
        baseTeamId: Int,
        onReady: (BaseTeam?, LiveData<List<Alert>>, LiveData<List<BaseTeamSponsor>>, LiveData<List<BaseTeamPlayer>>) -> Unit
) {
    GlobalScope.launch(Dispatchers.IO) {
        val team = db.baseTeamDao().getFromId(baseTeamId)
        val alerts = db.alertDao().getFromClubId(baseTeamId)
        val sponsors = db.baseTeamSponsorDao().getFromId(baseTeamId)
        val players = db.baseTeamPlayerDao().getFromClubId(baseTeamId)

        main { onReady(team, alerts, sponsors, players) }
    }
}
