/*
 * Persists one team's info response and offers plain access to the base_teams table. save is the
 * main path. It copies the team id onto every alert and sponsor as clubId, deletes only that
 * club's existing alerts and sponsors, and then inserts the team row, the alerts and the sponsors.
 * Rows of other clubs stay untouched. AlertDao.getFromClubId and BaseTeamSponsorDao.getFromId read
 * these rows back by that clubId.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.datamanager.TeamInfoResponse
import com.alletia.clubin.model.Alert
import com.alletia.clubin.model.BaseTeam
import com.alletia.clubin.model.BaseTeamSponsor

@Dao
interface BaseTeamDao {

    fun save(teamInfoResponse: TeamInfoResponse) {
        val clubId = teamInfoResponse.team.id
        // clubId must be set before the inserts, because the per-club deletes and the later
        // per-club reads both match on it.
        teamInfoResponse.arrayAlerts.forEach { it.clubId = clubId }
        teamInfoResponse.arraySponsors.forEach { it.clubId = clubId }
        emptyAlerts(clubId)
        emptySponsors(clubId)
        insert(teamInfoResponse.team)
        insertAlerts(teamInfoResponse.arrayAlerts)
        insertSponsors(teamInfoResponse.arraySponsors)
    }

    @Insert
    fun insert(vararg items: BaseTeam)

    @Insert
    fun insert(items: List<BaseTeam>)

    @Insert
    fun insertSponsors(items: List<BaseTeamSponsor>)

    @Insert
    fun insertAlerts(items: List<Alert>)

    @Query("SELECT * FROM base_teams where id = :id")
    fun getFromId(id: Int): BaseTeam

    @Query("SELECT * FROM base_teams")
    fun getAll(): List<BaseTeam>

    @Query("SELECT * FROM base_teams")
    fun getAllLive(): LiveData<List<BaseTeam>>

    @Delete
    fun delete(vararg items: BaseTeam)

    @Delete
    fun delete(items: List<BaseTeam>)

    @Query("DELETE FROM base_teams")
    fun empty()

    @Query("DELETE FROM base_team_sponsors where clubId = :teamId")
    fun emptySponsors(teamId: Int)

    @Query("DELETE FROM alerts where clubId = :teamId")
    fun emptyAlerts(teamId: Int)

    @Query("SELECT  count(*) FROM base_teams")
    fun getCount(): Int

    fun replaceAllWith(items: List<BaseTeam>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}
