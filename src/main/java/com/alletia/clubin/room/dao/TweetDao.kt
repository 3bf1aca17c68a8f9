/*
 * Room DAO for news_tweets with REPLACE inserts, primary-key deletes, snapshot and LiveData reads,
 * a nullable lookup by id, and a helper that replaces all rows.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alletia.clubin.model.Tweet

@Dao
interface TweetDao {

    // Insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: Tweet)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Tweet>)

    // Delete
    @Delete
    fun delete(vararg items: Tweet)
    @Delete
    fun delete(items: List<Tweet>)

    // Queries
    @Query("DELETE FROM news_tweets")
    fun empty()

    @Query("SELECT * FROM news_tweets")
    fun getAll(): List<Tweet>

    /**
     * Room re-runs this query and posts a new list each time news_tweets changes while the
     * LiveData is observed.
     */
    @Query("SELECT * FROM news_tweets")
    fun getAllLive(): LiveData<List<Tweet>>

    @Query("SELECT COUNT(*) FROM news_tweets")
    fun getCount(): Int

    /**
     * An id that is not present gives null.
     */
    @Query("SELECT * FROM news_tweets WHERE id = :id")
    fun getFromId(id: Int): Tweet?


    // Helper
    fun replaceAllWith(items: List<Tweet>){
        // Emptying first means tweets absent from the new list are removed.
        empty()
        insert(items)
    }
}
