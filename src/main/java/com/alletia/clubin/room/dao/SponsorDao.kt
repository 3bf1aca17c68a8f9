/*
 * Room DAO for news_sponsors, giving typed insert, delete and query methods plus replaceAllWith,
 * which empties the table and then inserts the given list.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alletia.clubin.model.Sponsor

@Dao
interface SponsorDao {

    // Insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: Sponsor)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Sponsor>)

    // Delete
    @Delete
    fun delete(vararg items: Sponsor)
    /**
     * Rows are matched by primary key, and entities with no stored row are ignored.
     */
    @Delete
    fun delete(items: List<Sponsor>)

    // Queries
    @Query("DELETE FROM news_sponsors")
    fun empty()

    @Query("SELECT * FROM news_sponsors")
    fun getAll(): List<Sponsor>

    @Query("SELECT * FROM news_sponsors")
    fun getAllLive(): LiveData<List<Sponsor>>

    @Query("SELECT COUNT(*) FROM news_sponsors")
    fun getCount(): Int

    @Query("SELECT * FROM news_sponsors WHERE id = :id")
    fun getFromId(id: Int): Sponsor


    // Helper
    fun replaceAllWith(items: List<Sponsor>){
        // Order matters, because emptying afterward would wipe the new items.
        empty()
        insert(items)
    }
}
