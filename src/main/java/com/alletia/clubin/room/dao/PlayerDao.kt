/*
 * Room access for the players table, which is separate from the base_team_players table used by
 * BaseTeamPlayerDao. Rows are read by id, as a list, or as LiveData. replaceAllWith deletes every
 * player and then inserts the given list in a second statement.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.model.Player

@Dao
interface PlayerDao {

    @Insert
    fun insert(vararg items: Player)

    @Insert
    fun insert(items: List<Player>)

    @Query("SELECT * FROM players where id = :id")
    fun getFromId(id: Int): Player

    @Query("SELECT * FROM players")
    fun getAll(): List<Player>

    @Query("SELECT * FROM players")
    fun getAllLive(): LiveData<List<Player>>

    @Delete
    fun delete(vararg items: Player)

    @Delete
    fun delete(items: List<Player>)

    @Query("DELETE FROM players")
    fun empty()

    @Query("SELECT  count(*) FROM players")
    fun getCount(): Int

    fun replaceAllWith(items: List<Player>) {
        empty()
        insert(items)
    }
}
