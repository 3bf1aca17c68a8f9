/*
 * Room DAO for home_week_matches with REPLACE inserts, key-matched deletes, count, list and
 * LiveData reads, and a helper that clears and reloads the table.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alletia.clubin.model.WeekMatch

@Dao
interface WeekMatchDao {

    // Insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: WeekMatch)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<WeekMatch>)

    // Delete
    @Delete
    fun delete(vararg items: WeekMatch)

    @Delete
    fun delete(items: List<WeekMatch>)

    // Queries
    @Query("DELETE FROM home_week_matches")
    fun empty()

    @Query("SELECT * FROM home_week_matches")
    fun getAll(): List<WeekMatch>

    /**
     * Observers receive a fresh list whenever home_week_matches is written, including by
     * replaceAllWith.
     */
    @Query("SELECT * FROM home_week_matches")
    fun getAllLive(): LiveData<List<WeekMatch>>

    @Query("SELECT COUNT(*) FROM home_week_matches")
    fun getCount(): Int


    // Helper
    fun replaceAllWith(items: List<WeekMatch>){
        // Clearing before inserting keeps only the given matches.
        empty()
        insert(items)
    }
}
