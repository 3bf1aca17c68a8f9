/*
 * Direct access to the dayImages table, which DayDao.replaceAllWith also clears and refills. Its
 * own replaceAllWith deletes every image row and inserts the given list when it is not empty.
 * Reads come by id, as a list, or as LiveData.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.model.DayImage

@Dao
interface DayImageDao {

    @Insert
    fun insert(vararg items: DayImage)

    @Insert
    fun insert(items: List<DayImage>)

    @Query("SELECT * FROM dayImages WHERE id = :id")
    fun getFromId(id: Int): DayImage

    @Query("SELECT * FROM dayImages")
    fun getAll(): List<DayImage>

    @Query("SELECT * FROM dayImages")
    fun getAllLive(): LiveData<List<DayImage>>

    @Delete
    fun delete(vararg items: DayImage)

    @Delete
    fun delete(items: List<DayImage>)

    @Query("DELETE FROM dayImages")
    fun empty()

    @Query("SELECT  count(*) FROM dayImages")
    fun getCount(): Int

    fun replaceAllWith(items: List<DayImage>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}
