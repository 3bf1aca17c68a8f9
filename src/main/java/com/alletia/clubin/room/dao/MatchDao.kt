/*
 * Room access for matches, where the list reads only return rows with visible = 1. resetNext sets
 * visible to 0 on every row, which also hides those rows from getAll, getAllLive and getNext.
 * resetLast clears the last flag that getLast observes.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.model.Match

@Dao
interface MatchDao {

    @Insert
    fun insert(vararg items: Match)

    @Insert
    fun insert(items: List<Match>)

    @Query("SELECT * FROM matches where id = :id")
    fun getFromId(id: Int): Match

    @Query("SELECT * FROM matches where visible = 1")
    fun getAll(): List<Match>

    @Query("SELECT * FROM matches where visible = 1")
    fun getAllLive(): LiveData<List<Match>>

    @Delete
    fun delete(vararg items: Match)

    @Delete
    fun delete(items: List<Match>)

    @Query("DELETE FROM matches")
    fun empty()

    @Query("SELECT  count(*) FROM matches")
    fun getCount(): Int

    @Query("SELECT * FROM matches WHERE visible = 1 LIMIT 1")
    @Deprecated("Retrieve next matches from preferences")
    fun getNext(): Match?

    /**
     * Stores the match as the only one flagged next.
     */
    fun insertNextMatch(match: Match) {
        // Runs before the insert, so the UPDATE only touches rows already stored and never the
        // match being added.
        resetNext()
        match.isNextMatch = true
        insert(match)
    }

    @Query("UPDATE matches SET visible = 0 WHERE visible = 1")
    fun resetNext()

    @Query("UPDATE matches SET last = 0 WHERE last = 1")
    fun resetLast()

    /**
     * Emits one row with last = 1, or null when no row has it.
     */
    @Query("SELECT* FROM  matches WHERE last = 1 LIMIT 1")
    fun getLast(): LiveData<Match?>

    fun replaceAllWith(items: List<Match>) {
        empty()
        insert(items)
    }
}
