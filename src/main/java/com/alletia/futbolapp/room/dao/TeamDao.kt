/*
 * Room data access for the table team_database: inserts overwrite any row whose key conflicts,
 * reads return the whole table as a list, as an observable LiveData or as a row count, and deletes
 * remove either the given rows or every row.
 */
package com.alletia.futbolapp.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alletia.clubin.model.Team

@Dao
interface TeamDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: Team)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Team>)

    /**
     * Clears the table first, then inserts the items, so rows missing from items are gone; an
     * empty list leaves the table empty.
     */
    fun replaceAllWith(items: List<Team>) {
        empty()
        insert(items)
    }

    @get:Query("SELECT * FROM team_database")
    val all: List<Team>

    @get:Query("SELECT * FROM team_database")
    val allLive: LiveData<List<Team>>

    @get:Query("SELECT COUNT(*) FROM team_database")
    val count: Int

    @Delete
    fun delete(items: List<Team>)

    @Delete
    fun delete(vararg items: Team)

    @Query("DELETE FROM team_database")
    fun empty()

    @Query("SELECT * FROM team_database WHERE idTeam = :id LIMIT 1")
    fun getFromId(id: Int): Team?

}
