/*
 * Room access for the phases table, whose queries key on idPhase rather than id. It can also
 * insert into the matches table through insertMatches. replaceAllWith empties phases only and then
 * inserts the given list, leaving matches untouched.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.model.Match
import com.alletia.clubin.model.Phase

@Dao
interface PhaseDao {

    @Insert
    fun insert(vararg items: Phase)

    @Insert
    fun insert(items: List<Phase>)

    @Insert
    fun insertMatches(list: List<Match>)

    @Query("SELECT * FROM phases where idPhase = :id")
    fun getFromId(id: Int): Phase

    @Query("SELECT * FROM phases")
    fun getAll(): List<Phase>

    @Query("SELECT * FROM phases")
    fun getAllLive(): LiveData<List<Phase>>

    @Delete
    fun delete(vararg items: Phase)

    @Delete
    fun delete(items: List<Phase>)

    @Query("DELETE FROM phases")
    fun empty()

    @Query("SELECT  count(*) FROM phases")
    fun getCount(): Int

    fun replaceAllWith(items: List<Phase>) {
        empty()
        insert(items)
    }
}
