/*
 * Requests a date range of events for one team from the server, replaces the cached database rows
 * for that range when the reply is OK, then reads the range back and hands it to onReady inside
 * main. A failed or missing reply leaves the database untouched, so onReady still receives
 * whatever was already stored.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.ClubinEvent
import com.alletia.clubin.model.ClubinEventDate
import com.alletia.clubin.model.extra.FullClubinEvent
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.getBodyOrError
import com.alletia.tools.getSafeIsOk

import java.util.Date

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.fetchEventList(dateStart: Date, dateEnd: Date, teamId: Int, onReady: (isOk: Boolean, msg: String?, list: List<FullClubinEvent>) -> Unit) {
    // Any exception is logged and treated as a null response.
    val resp: EventListResponse? = try {
        ClubinDatamanager.service.eventList(getEventListRequest(dateStart, dateEnd, teamId)).execute().getBodyOrError()
    } catch (e: Exception) {
        e.elog(javaClass.simpleName ?: "Unknown")
        null
    }
    val arrayEvents = resp?.arrayEvents

    // Only replace the cached events when the server answered successfully
    if (getSafeIsOk(resp)) {
        // An OK reply with no event array keeps the existing rows.
        arrayEvents?.let {
            val eventList: MutableList<ClubinEvent> = mutableListOf()
            val eventDateList: MutableList<ClubinEventDate> = mutableListOf()
            // Each event adds one event row plus all of its fixed dates.
            it.forEach {
                eventList.add(it.getClubinEvent())
                eventDateList.addAll(it.getFixedEventDates())
            }
            ClubinDatabase.db.eventsDao().replaceAllWith(dateStart, dateEnd, eventList, eventDateList)
        }
    }

    val eventList = ClubinDatabase.db.eventsDao().getEvents(dateStart, dateEnd)

    main {
        onReady(getSafeIsOk(resp), getSafeMessage(resp), eventList)
    }
}
