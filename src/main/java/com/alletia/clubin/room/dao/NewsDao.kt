/*
 * Room access for news. Both full reads sort by localPublishDate descending, newest first, and
 * getAllLive re-emits after each write. replaceAllWith deletes every row and then inserts the
 * list, so afterwards the table holds only the given items.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.model.News

@Dao
interface NewsDao {

    @Insert
    fun insert(vararg items: News)

    @Insert
    fun insert(items: List<News>)

    @Query("SELECT * FROM news where id = :id")
    fun getFromId(id: Int): News

    @Query("SELECT * FROM news ORDER BY localPublishDate DESC")
    fun getAll(): List<News>

    @Query("SELECT * FROM news ORDER BY localPublishDate DESC")
    fun getAllLive(): LiveData<List<News>>

    @Delete
    fun delete(vararg items: News)

    @Delete
    fun delete(items: List<News>)

    @Query("DELETE FROM news")
    fun empty()

    @Query("SELECT  count(*) FROM news")
    fun getCount(): Int

    fun replaceAllWith(items: List<News>) {
        empty()
        insert(items)
    }
}
