/*
 * Room access for the meal table, whose rows MenuDao also writes and deletes by idMenu.
 * replaceAllWith here clears every meal, whatever its menu, and inserts the list only when it is
 * not empty, so an empty list leaves the table empty.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.model.Meal

@Dao
interface MealDao {

    @Insert
    fun insert(vararg items: Meal)

    @Insert
    fun insert(items: List<Meal>)

    @Query("SELECT * FROM meal where id = :id")
    fun getFromId(id: Int): Meal

    @Query("SELECT * FROM meal")
    fun getAll(): List<Meal>

    @Query("SELECT * FROM meal")
    fun getAllLive(): LiveData<List<Meal>>

    @Delete
    fun delete(vararg items: Meal)

    @Delete
    fun delete(items: List<Meal>)

    @Query("DELETE FROM meal")
    fun empty()

    @Query("SELECT  count(*) FROM meal")
    fun getCount(): Int

    fun replaceAllWith(items: List<Meal>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}
