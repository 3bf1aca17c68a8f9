/*
 * Room DAO for news_social_networks: inserts overwrite rows with the same primary key, deletes
 * match by primary key, and replaceAllWith clears the table before writing the new list.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alletia.clubin.model.SocialNetwork

@Dao
interface SocialNetworkDao {

    // Insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: SocialNetwork)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<SocialNetwork>)

    // Delete
    @Delete
    fun delete(vararg items: SocialNetwork)
    @Delete
    fun delete(items: List<SocialNetwork>)

    // Queries
    @Query("DELETE FROM news_social_networks")
    fun empty()

    /**
     * Runs the query synchronously on the calling thread and returns a snapshot, while getAllLive
     * delivers updates through LiveData.
     */
    @Query("SELECT * FROM news_social_networks")
    fun getAll(): List<SocialNetwork>

    @Query("SELECT * FROM news_social_networks")
    fun getAllLive(): LiveData<List<SocialNetwork>>

    @Query("SELECT COUNT(*) FROM news_social_networks")
    fun getCount(): Int

    @Query("SELECT * FROM news_social_networks WHERE id = :id")
    fun getFromId(id: Int): SocialNetwork


    // Helper
    fun replaceAllWith(items: List<SocialNetwork>){
        // The delete must come first so that the insert leaves only the new rows.
        empty()
        insert(items)
    }
}
