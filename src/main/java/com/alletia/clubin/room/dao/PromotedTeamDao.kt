/*
 * Room DAO for the games_promoted_teams table: annotated methods become generated SQL, getAllLive
 * streams the rows as LiveData that re-emits after changes, and replaceAllWith swaps the whole
 * contents.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alletia.clubin.model.PromotedTeam

@Dao
interface PromotedTeamDao {

    // Insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: PromotedTeam)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<PromotedTeam>)

    // Delete
    @Delete
    fun delete(vararg items: PromotedTeam)
    @Delete
    fun delete(items: List<PromotedTeam>)

    // Queries
    @Query("DELETE FROM games_promoted_teams")
    fun empty()

    @Query("SELECT * FROM games_promoted_teams")
    fun getAll(): List<PromotedTeam>

    @Query("SELECT * FROM games_promoted_teams")
    fun getAllLive(): LiveData<List<PromotedTeam>>

    @Query("SELECT COUNT(*) FROM games_promoted_teams")
    fun getCount(): Int

    @Query("SELECT * FROM games_promoted_teams WHERE id_team = :idTeam")
    fun getFromId(idTeam: Int): PromotedTeam


    // Helper
    fun replaceAllWith(items: List<PromotedTeam>){
        empty()
        // Empty runs first so that rows whose keys are missing from the new list are dropped,
        // since REPLACE alone would only overwrite matching keys. An empty list skips the insert
        // and leaves the table empty.
        if(!items.isNullOrEmpty()) insert(items)
    }
}
