/*
 * Keeps the campus_activities table in step with a fetched list. replaceAllWith deletes every row
 * and then inserts the new list, skipping the insert when the list is empty, so an empty list
 * leaves the table empty. Observers of getAllLive are notified after each of these writes.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.model.CampusActivity

@Dao
interface CampusActivityDao {

    @Insert
    fun insert(vararg items: CampusActivity)

    @Insert
    fun insert(items: List<CampusActivity>)

    @Query("SELECT * FROM campus_activities WHERE Id = :id")
    fun getFromId(id: Int): CampusActivity

    @Query("SELECT * FROM campus_activities")
    fun getAll(): List<CampusActivity>

    @Query("SELECT * FROM campus_activities")
    fun getAllLive(): LiveData<List<CampusActivity>>

    @Delete
    fun delete(vararg items: CampusActivity)

    @Delete
    fun delete(items: List<CampusActivity>)

    @Query("DELETE FROM campus_activities")
    fun empty()

    @Query("SELECT  count(*) FROM campus_activities")
    fun getCount(): Int

    fun replaceAllWith(items: List<CampusActivity>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}
