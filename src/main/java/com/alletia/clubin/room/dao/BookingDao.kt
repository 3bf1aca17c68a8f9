/*
 * Room access for the bookings table, with one-off reads and LiveData reads that re-emit when the
 * table changes.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.model.Booking

@Dao
interface BookingDao {

    @Insert
    fun insert(vararg items: Booking)

    @Insert
    fun insert(items: List<Booking>)

    @Query("SELECT * FROM bookings where id = :id")
    fun getFromId(id: Int): Booking

    @Query("SELECT * FROM bookings")
    fun getAll(): List<Booking>

    @Query("SELECT * FROM bookings")
    fun getAllLive(): LiveData<List<Booking>>

    @Query("SELECT * FROM bookings where id = :id")
    fun getLive(id: Int): LiveData<Booking>

    /**
     * Emits at most one row; when the table is empty, the emitted value is null.
     */
    @Query("SELECT * FROM bookings Limit 1")
    fun getLiveBooking(): LiveData<Booking>

    @Delete
    fun delete(vararg items: Booking)

    @Delete
    fun delete(items: List<Booking>)

    @Query("DELETE FROM bookings")
    fun empty()

    @Query("SELECT  count(*) FROM bookings")
    fun getCount(): Int

    /**
     * A null list only clears the table. A non-null list, even an empty one, is passed to insert
     * after the clear.
     */
    fun replaceAllWith(bookings: List<Booking>?) {
        empty()
        bookings?.let { insert(it) }
    }
}
