/*
 * Stores and reads the players of a team in base_team_players. save stamps the team id onto each
 * player as clubId and inserts them. getFromClubId then returns that club's players as LiveData,
 * sorted by number. Unlike BaseTeamDao.save, this save deletes nothing first; only replaceAllWith
 * clears the table, and it does so for every club at once.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.datamanager.TeamPlayersResponse
import com.alletia.clubin.model.BaseTeamPlayer

@Dao
interface BaseTeamPlayerDao {

    fun save(teamPlayersResponse: TeamPlayersResponse) {
        val clubId = teamPlayersResponse.team.id
        teamPlayersResponse.arrayPlayers.forEach { it.clubId = clubId }
        insert(teamPlayersResponse.arrayPlayers)
    }


    @Insert
    fun insert(vararg items: BaseTeamPlayer)

    @Insert
    fun insert(items: List<BaseTeamPlayer>)

    @Query("SELECT * FROM base_team_players where id = :id")
    fun getFromId(id: Int): BaseTeamPlayer

    @Query("SELECT * FROM base_team_players")
    fun getAll(): List<BaseTeamPlayer>

    /**
     * Room re-emits whenever base_team_players changes, so a save for any club refreshes these
     * observers.
     */
    @Query("SELECT * FROM base_team_players where clubId = :id ORDER BY number")
    fun getFromClubId(id: Int): LiveData<List<BaseTeamPlayer>>

    @Query("SELECT * FROM base_team_players")
    fun getAllLive(): LiveData<List<BaseTeamPlayer>>

    @Delete
    fun delete(vararg items: BaseTeamPlayer)

    @Delete
    fun delete(items: List<BaseTeamPlayer>)

    @Query("DELETE FROM base_team_players")
    fun empty()

    @Query("SELECT  count(*) FROM base_team_players")
    fun getCount(): Int

    fun replaceAllWith(items: List<BaseTeamPlayer>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}
