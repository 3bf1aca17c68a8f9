/*
 * Builds an EventListRequest for a team, widening the range to start at the start of dateStart's
 * day and end at the end of dateEnd's day, with both ends formatted as yyyy-MM-dd HH:mm.
 */
@file:JvmName("RequestsKt")

package com.alletia.clubin.datamanager

import com.alletia.skotlinextensions.endOfDay
import com.alletia.skotlinextensions.startOfDay
import com.alletia.skotlinextensions.toString

import java.util.Date

fun getEventListRequest(
        dateStart: Date,
        dateEnd: Date,
        teamId: Int
) = EventListRequest(
        dateStart.startOfDay.toString("yyyy-MM-dd HH:mm"),
        dateEnd.endOfDay().toString("yyyy-MM-dd HH:mm"),
        teamId
)
