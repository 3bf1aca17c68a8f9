/*
 * Replaces the stored competitions, their matches and the competitionMatch link rows from a list
 * of WSCompetition. replaceAllWith clears all three tables, then inserts the competitions. It adds
 * one link per match per competition through insertRelation and inserts each competition's
 * matches. Reads return FullCompetition objects assembled inside a transaction.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.alletia.clubin.model.Competition
import com.alletia.clubin.model.CompetitionMatch
import com.alletia.clubin.model.FullCompetition
import com.alletia.clubin.model.Match
import com.alletia.clubin.model.WSCompetition

@Dao
interface CompetitionDao {

    @Insert
    fun insert(vararg items: Competition)

    @Insert
    fun insert(items: List<Competition>)

    @Insert
    fun insertLinks(items: List<CompetitionMatch>)

    @Insert
    fun insertMatches(items: List<Match>)

    @Transaction
    @Query("SELECT * FROM competitions where id = :id")
    fun getFromId(id: Int): FullCompetition

    @Transaction
    @Query("SELECT * FROM competitions")
    fun getAll(): List<FullCompetition>

    @Transaction
    @Query("SELECT * FROM competitions")
    fun getAllLive(): LiveData<List<FullCompetition>>

    @Delete
    fun delete(vararg items: Competition)

    @Delete
    fun delete(items: List<Competition>)

    @Query("DELETE FROM competitions")
    fun empty()

    @Query("DELETE FROM competitionMatch")
    fun emptyLinks()

    @Query("DELETE FROM matches")
    fun emptyMatches()

    @Query("SELECT  count(*) FROM competitions")
    fun getCount(): Int

    /**
     * Builds one CompetitionMatch per entry in arrayMatches, pairing idCompetition with idMatch
     * and passing 0 as the first argument. A competition with no matches inserts an empty list.
     */
    fun insertRelation(competition: WSCompetition) {
        val matchList = mutableListOf<CompetitionMatch>()
        competition.arrayMatches.forEach {
            matchList.add(CompetitionMatch(0, competition.idCompetition, it.idMatch))
        }
        insertLinks(matchList)
    }

    fun replaceAllWith(items: List<WSCompetition>, allCompetition : String) {
        empty(); emptyLinks(); emptyMatches()
        // Example: three competitions with 4, 5 and 6 matches add a group with id -1 holding all
        // 15 matches. That gives 30 link rows but only 15 match rows, because only the real
        // competitions' matches reach insertMatches. With one competition or none, no group is
        // added.
        if (items.size > 1) {
            // Synthetic competition (id -1) grouping the matches of every competition
            val allTheComps = WSCompetition()
            allTheComps.idCompetition = -1
            val list = arrayListOf<Match>()
            items.forEach { all -> list.addAll(all.arrayMatches) }
            allTheComps.arrayMatches = list
            allTheComps.name = allCompetition
            this.insert(allTheComps)
            this.insertRelation(allTheComps)
        }
        this.insert(items)

        items.forEach { competition ->
            insertRelation(competition)
            insertMatches(competition.arrayMatches)
        }
    }
}
