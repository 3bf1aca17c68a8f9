/*
 * Room access for the clubs table. getFromId returns a FullClub built from one clubs row, as
 * LiveData. replaceAllWith empties clubs and then inserts the whole list.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.alletia.clubin.model.Club
import com.alletia.clubin.model.FullClub

@Dao
interface ClubDao {

    @Insert
    fun insert(vararg items: Club)

    @Insert
    fun insert(items: List<Club>)

    @Transaction
    @Query("SELECT * FROM clubs where id = :id")
    fun getFromId(id: Int): LiveData<FullClub>

    @Query("SELECT * FROM clubs")
    fun getAll(): List<Club>

    @Query("SELECT * FROM clubs")
    fun getAllLive(): LiveData<List<Club>>

    @Delete
    fun delete(vararg items: Club)

    @Delete
    fun delete(items: List<Club>)

    @Query("DELETE FROM clubs")
    fun empty()

    @Query("SELECT  count(*) FROM clubs")
    fun getCount(): Int

    fun replaceAllWith(items: List<Club>) {
        empty()
        insert(items)
    }
}
