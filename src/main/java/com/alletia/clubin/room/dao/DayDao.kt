/*
 * Rebuilds the days and dayImages tables from a list of WSDay. replaceAllWith clears both tables,
 * splits the list with the getDays and getImages helpers, and inserts each part only when it is
 * not empty. allLive reads the days back as FullDay LiveData, inside a transaction.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.alletia.clubin.model.Day
import com.alletia.clubin.model.DayImage
import com.alletia.clubin.model.WSDay
import com.alletia.clubin.model.extra.FullDay
import com.alletia.clubin.model.getDays
import com.alletia.clubin.model.getImages

@Dao
interface DayDao {

    @Insert
    fun insert(vararg items: Day)

    @Insert
    fun insert(items: List<Day>)

    @Insert
    fun insertDayImages(items: List<DayImage>)

    @Query("SELECT * FROM days where id = :id")
    fun getFromId(id: Int): Day

    @Query("SELECT * FROM days")
    fun getAll(): List<Day>

    @Transaction
    @Query("SELECT * FROM days")
    fun allLive(): LiveData<List<FullDay>>

    @Delete
    fun delete(vararg items: Day)

    @Delete
    fun delete(items: List<Day>)

    @Query("DELETE FROM days")
    fun empty()

    @Query("DELETE FROM dayImages")
    fun emptyDayImage()

    @Query("SELECT  count(*) FROM days")
    fun getCount(): Int

    fun replaceAllWith(items: List<WSDay>) {
        // Both tables are cleared even when items is empty, so an empty list wipes every day and
        // image.
        empty(); emptyDayImage()
        val arrayDays = items.getDays()
        val arrayDaysImages = items.getImages()
        if (arrayDays.isNotEmpty()) {
            insert(arrayDays)
        }
        if (arrayDaysImages.isNotEmpty()) {
            insertDayImages(arrayDaysImages)
        }

    }
}
