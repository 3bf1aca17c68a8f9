/*
 * Caches events per date window. replaceAllWith swaps out the eventsDates rows of one exact
 * dateStart and dateEnd pair, upserts the events and inserts the new dates. It then deletes any
 * event that no date row still references. getEvents and getEventsFromCategory read
 * eventsdates_cats for the same exact window and keep only rows with activeForClubin = 1.
 * Categories are replaced wholesale.
 */
package com.alletia.clubin.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alletia.clubin.model.ClubinEvent
import com.alletia.clubin.model.ClubinEventCategory
import com.alletia.clubin.model.ClubinEventDate
import com.alletia.clubin.model.extra.FullClubinEvent
import java.util.Date

@Dao
interface EventsDao {

    @Insert
    fun insert(vararg items: ClubinEvent)

    /**
     * REPLACE lets an event already stored for another window be overwritten instead of failing
     * the insert. The vararg insert keeps Room's default ABORT.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<ClubinEvent>)

    @Query("SELECT * FROM events")
    fun getAll(): List<ClubinEvent>

    @Query("SELECT * FROM events")
    fun getAllLive(): LiveData<List<ClubinEvent>>

    @Delete
    fun delete(vararg items: ClubinEvent)

    @Delete
    fun delete(items: List<ClubinEvent>)

    @Query("DELETE FROM events")
    fun empty()

    @Query("DELETE FROM eventCats")
    fun emptyCategories()

    @Query("SELECT  count(*) FROM events")
    fun getCount(): Int

    @Insert
    fun insertDates(items: List<ClubinEventDate>)

    @Insert
    fun insertCategories(items: List<ClubinEventCategory>)

    fun replaceAllWith(dateStart: Date, dateEnd: Date, items: List<ClubinEvent>, dates: List<ClubinEventDate>) {
        emptyDates(dateStart, dateEnd)
        if (items.isNotEmpty())
            insert(items)
        if (dates.isNotEmpty())
            insertDates(dates)

        // This must run after insertDates, or the events just inserted would have no date row and
        // would be removed. Example: an event dated only in window A is gone after A is refreshed
        // without it, but it is kept if window B still dates it.
        removeOrphans()
    }

    fun replaceCategories(list: List<ClubinEventCategory>) {
        emptyCategories()
        if (list.isNotEmpty()) {
            insertCategories(list)
        }
    }

    @Query("SELECT * FROM eventsdates_cats WHERE dateStart = :dateStart AND dateEnd = :dateEnd AND activeForClubin = 1")
    fun getEvents(dateStart: Date, dateEnd: Date): List<FullClubinEvent>

    @Query("SELECT * FROM eventsdates_cats WHERE dateStart = :dateStart AND dateEnd = :dateEnd AND activeForClubin = 1 AND idEventCat = :categoryId")
    fun getEventsFromCategory(dateStart: Date, dateEnd: Date, categoryId: Int): List<FullClubinEvent>

    @Query("DELETE FROM eventsDates where dateStart = :dateStart AND dateEnd =:dateEnd")
    fun emptyDates(dateStart: Date, dateEnd: Date)

    @Query("DELETE FROM events where id not in (select idEvent from eventsDates)")
    fun removeOrphans()

    @Query("SELECT * FROM eventCats")
    fun getLiveCategories(): LiveData<List<ClubinEventCategory>>

    @Query("SELECT * FROM events WHERE id = :id")
    fun getFromId(id: Int): ClubinEvent
}
