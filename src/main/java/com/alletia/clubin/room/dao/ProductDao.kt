/*
 * Room access for the products table. replaceAllWith deletes all products and inserts the new list
 * only when it is not empty, so an empty list leaves the table empty. Observers of getAllLive get
 * a fresh list after each of these writes.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.model.Product

@Dao
interface ProductDao {

    @Insert
    fun insert(vararg items: Product)

    @Insert
    fun insert(items: List<Product>)

    @Query("SELECT * FROM products where id = :id")
    fun getFromId(id: Int): Product

    @Query("SELECT * FROM products")
    fun getAll(): List<Product>

    @Query("SELECT * FROM products")
    fun getAllLive(): LiveData<List<Product>>

    @Delete
    fun delete(vararg items: Product)

    @Delete
    fun delete(items: List<Product>)

    @Query("DELETE FROM products")
    fun empty()

    @Query("SELECT  count(*) FROM products")
    fun getCount(): Int

    fun replaceAllWith(items: List<Product>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}
