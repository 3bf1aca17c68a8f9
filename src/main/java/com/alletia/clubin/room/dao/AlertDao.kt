/*
 * Room data access for the alerts table: plain inserts and deletes, whole-table and per-club
 * reads, and replaceAllWith, which clears the whole table and then inserts the new list.
 * BaseTeamDao also writes this table, but clears and inserts alerts one club at a time.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.model.Alert

@Dao
interface AlertDao {
    @Insert
    fun insert(vararg items: Alert)

    @Insert
    fun insert(items: List<Alert>)

    @Query("SELECT * FROM alerts")
    fun getAll(): List<Alert>

    @Query("SELECT * FROM alerts where clubId = :id ORDER BY position")
    fun getFromClubId(id: Int): LiveData<List<Alert>>

    @Query("SELECT * FROM alerts")
    fun getAllLive(): LiveData<List<Alert>>

    @Delete
    fun delete(vararg items: Alert)

    @Delete
    fun delete(items: List<Alert>)

    @Query("DELETE FROM alerts")
    fun empty()

    @Query("SELECT  count(*) FROM alerts")
    fun getCount(): Int

    fun replaceAllWith(items: List<Alert>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}
