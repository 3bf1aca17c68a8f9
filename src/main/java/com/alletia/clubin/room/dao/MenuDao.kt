/*
 * Rebuilds menus and their meals from a list of MenuWithMeals. replaceAllWith clears the meals of
 * stored menus and then the menus. It flattens the input into one menu list and one meal list and
 * inserts each list that is not empty. getFromId returns a FullMenu read inside a transaction.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.alletia.clubin.model.Meal
import com.alletia.clubin.model.Menu
import com.alletia.clubin.model.MenuWithMeals
import com.alletia.clubin.model.extra.FullMenu

@Dao
interface MenuDao {

    @Insert
    fun insert(vararg items: Menu)

    @Insert
    fun insert(items: List<Menu>)

    @Insert
    fun insertMeals(items: List<Meal>)

    @Transaction
    @Query("SELECT * FROM menu where id = :id")
    fun getFromId(id: Int): FullMenu

    @Query("SELECT * FROM menu")
    fun getAll(): List<Menu>

    @Query("SELECT * FROM menu")
    fun allLive(): LiveData<List<Menu>>

    @Delete
    fun delete(vararg items: Menu)

    @Delete
    fun delete(items: List<Menu>)

    @Query("DELETE FROM menu")
    fun empty()

    @Query("DELETE FROM meal where idMenu in (select id from menu)")
    fun emptyMeals()

    @Query("SELECT  count(*) FROM menu")
    fun getCount(): Int

    fun replaceAllWith(items: List<MenuWithMeals>) {
        // Must come before empty(): once menu is cleared, the subquery finds no ids and those
        // meals would stay. Meals whose idMenu matches no stored menu are never removed here.
        emptyMeals()
        empty()
        val lstMenu = mutableListOf<Menu>()
        val lstMeals = mutableListOf<Meal>()
        items.forEach {
            lstMenu.add(it.menu)
            lstMeals.addAll(it.meals)
        }
        if (lstMenu.isNotEmpty())
            insert(lstMenu)
        if (lstMeals.isNotEmpty())
            insertMeals(lstMeals)
    }
}
