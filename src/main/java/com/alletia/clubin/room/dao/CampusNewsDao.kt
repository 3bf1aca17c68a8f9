/*
 * Holds campus_news rows. The usual refresh is replaceAllWith, which deletes all rows and then
 * inserts the given list unless it is empty. Reads come by Id, as a full list, or as LiveData that
 * emits again after each change to the table.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.model.CampusNews

@Dao
interface CampusNewsDao {
    @Insert
    fun insert(vararg items: CampusNews)

    @Insert
    fun insert(items: List<CampusNews>)

    @Query("SELECT * FROM campus_news WHERE Id = :id")
    fun getFromId(id: Int): CampusNews

    @Query("SELECT * FROM campus_news")
    fun getAll(): List<CampusNews>

    @Query("SELECT * FROM campus_news")
    fun getAllLive(): LiveData<List<CampusNews>>

    @Delete
    fun delete(vararg items: CampusNews)

    @Delete
    fun delete(items: List<CampusNews>)

    @Query("DELETE FROM campus_news")
    fun empty()

    @Query("SELECT  count(*) FROM campus_news")
    fun getCount(): Int

    fun replaceAllWith(items: List<CampusNews>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}
