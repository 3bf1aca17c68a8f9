/*
 * Room DAO for news_videos: generated SQL for inserts that overwrite by primary key, key-matched
 * deletes, reads, and replaceAllWith to swap the table contents.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alletia.clubin.model.Video

@Dao
interface VideoDao {

    // Insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: Video)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Video>)

    // Delete
    @Delete
    fun delete(vararg items: Video)
    @Delete
    fun delete(items: List<Video>)

    // Queries
    @Query("DELETE FROM news_videos")
    fun empty()

    @Query("SELECT * FROM news_videos")
    fun getAll(): List<Video>

    @Query("SELECT * FROM news_videos")
    fun getAllLive(): LiveData<List<Video>>

    @Query("SELECT COUNT(*) FROM news_videos")
    fun getCount(): Int

    /**
     * A missing row gives null instead of a Video.
     */
    @Query("SELECT * FROM news_videos WHERE id = :id")
    fun getFromId(id: Int): Video?


    // Helper
    fun replaceAllWith(items: List<Video>){
        empty()
        // After empty runs, an empty list leaves the table with no rows and insert is not called.
        if(!items.isNullOrEmpty()) insert(items)
    }
}
