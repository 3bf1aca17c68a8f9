/*
 * Room DAO for services_season_tickets with REPLACE inserts, key-matched deletes, blocking reads,
 * a LiveData feed and a clear-then-reload helper.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alletia.clubin.model.SeasonTicket

@Dao
interface SeasonTicketDao {

    // Insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: SeasonTicket)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<SeasonTicket>)

    // Delete
    @Delete
    fun delete(vararg items: SeasonTicket)
    @Delete
    fun delete(items: List<SeasonTicket>)

    // Queries
    @Query("DELETE FROM services_season_tickets")
    fun empty()

    @Query("SELECT * FROM services_season_tickets")
    fun getAll(): List<SeasonTicket>

    @Query("SELECT * FROM services_season_tickets")
    fun getAllLive(): LiveData<List<SeasonTicket>>

    /**
     * COUNT(*) returns 0 for an empty table.
     */
    @Query("SELECT COUNT(*) FROM services_season_tickets")
    fun getCount(): Int

    @Query("SELECT * FROM services_season_tickets WHERE id = :id")
    fun getFromId(id: Int): SeasonTicket

    // Helper
    fun replaceAllWith(items: List<SeasonTicket>){
        // Deleting before inserting makes the table hold exactly the given items; without it,
        // stale rows would stay.
        empty()
        insert(items)
    }
}
