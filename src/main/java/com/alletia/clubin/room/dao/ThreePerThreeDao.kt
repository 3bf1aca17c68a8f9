/*
 * Room DAO for games_threeperthree_competitions: inserts replace rows with equal primary keys,
 * reads come back as lists, a count or a LiveData stream, and replaceAllWith rebuilds the table
 * from a list.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alletia.clubin.model.ThreePerThreeCompetition

@Dao
interface ThreePerThreeDao {

    // Insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: ThreePerThreeCompetition)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<ThreePerThreeCompetition>)

    // Delete
    @Delete
    fun delete(vararg items: ThreePerThreeCompetition)
    @Delete
    fun delete(items: List<ThreePerThreeCompetition>)

    // Queries
    @Query("DELETE FROM games_threeperthree_competitions")
    fun empty()

    @Query("SELECT * FROM games_threeperthree_competitions")
    fun getAll(): List<ThreePerThreeCompetition>

    @Query("SELECT * FROM games_threeperthree_competitions")
    fun getAllLive(): LiveData<List<ThreePerThreeCompetition>>

    @Query("SELECT COUNT(*) FROM games_threeperthree_competitions")
    fun getCount(): Int

    /**
     * The key parameter here is a Long, bound by Room to :id.
     */
    @Query("SELECT * FROM games_threeperthree_competitions WHERE id = :id")
    fun getFromId(id: Long): ThreePerThreeCompetition


    // Helper
    fun replaceAllWith(items: List<ThreePerThreeCompetition>){
        empty()
        // The table is always cleared, but the insert runs only when the list has items, so an
        // empty list ends with no rows.
        if(!items.isNullOrEmpty()) insert(items)
    }
}
