/*
 * Room access for club_info. Reads come by id, as a list, or as LiveData that re-emits after each
 * write. replaceAllWith deletes every row before inserting the given list, so the table ends up
 * holding exactly that list.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.model.Info

@Dao
interface InfoDao {

    @Insert
    fun insert(vararg items: Info)

    @Insert
    fun insert(items: List<Info>)

    @Query("SELECT * FROM club_info where id = :id")
    fun getFromId(id: Int): Info

    @Query("SELECT * FROM club_info")
    fun getAll(): List<Info>

    @Query("SELECT * FROM club_info")
    fun getAllLive(): LiveData<List<Info>>

    @Delete
    fun delete(vararg items: Info)

    @Delete
    fun delete(items: List<Info>)

    @Query("DELETE FROM club_info")
    fun empty()

    @Query("SELECT  count(*) FROM club_info")
    fun getCount(): Int

    fun replaceAllWith(items: List<Info>) {
        empty()
        insert(items)
    }
}
