/*
 * Room access for base_team_sponsors, whose rows BaseTeamDao.save writes and clears per club.
 * Despite its name, getFromId filters on clubId and returns every sponsor of that club as
 * LiveData. replaceAllWith, by contrast, empties the table for all clubs before inserting the
 * given list.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alletia.clubin.model.BaseTeamSponsor

@Dao
interface BaseTeamSponsorDao {
    @Insert
    fun insert(vararg items: BaseTeamSponsor)

    @Insert
    fun insert(items: List<BaseTeamSponsor>)

    @Query("SELECT * FROM base_team_sponsors where clubId = :id")
    fun getFromId(id: Int): LiveData<List<BaseTeamSponsor>>

    @Query("SELECT * FROM base_team_sponsors")
    fun getAll(): List<BaseTeamSponsor>

    @Query("SELECT * FROM base_team_sponsors")
    fun getAllLive(): LiveData<List<BaseTeamSponsor>>

    @Delete
    fun delete(vararg items: BaseTeamSponsor)

    @Delete
    fun delete(items: List<BaseTeamSponsor>)

    @Query("DELETE FROM base_team_sponsors")
    fun empty()

    @Query("SELECT  count(*) FROM base_team_sponsors")
    fun getCount(): Int

    fun replaceAllWith(items: List<BaseTeamSponsor>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}
