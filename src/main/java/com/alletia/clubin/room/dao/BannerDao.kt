package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.model.Banner

@Dao
interface BannerDao {

    @Insert
    fun insert(vararg items: Banner)

    @Insert
    fun insert(items: List<Banner>)

    /**
     * Returns a single Banner; the query looks up one row by id. An id that is not present gives
     * null.
     */
    @Query("SELECT * FROM banners where id = :id")
    fun getFromId(id: Int): Banner?

    @Query("SELECT * FROM banners")
    fun getAll(): List<Banner>

    @Query("SELECT * FROM banners")
    fun getAllLive(): LiveData<List<Banner>>

    @Delete
    fun delete(vararg items: Banner)

    @Delete
    fun delete(items: List<Banner>)

    @Query("DELETE FROM banners")
    fun empty()

    @Query("SELECT  count(*) FROM banners")
    fun getCount(): Int

    /**
     * Clears the whole table and inserts the list as given, so an empty list leaves the table
     * empty; there is no empty-list guard here.
     */
    fun replaceAllWith(items: List<Banner>) {
        empty()
        insert(items)
    }
}
