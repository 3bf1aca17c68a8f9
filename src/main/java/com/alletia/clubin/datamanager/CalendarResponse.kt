/*
 * Response with a non-null WSCompetition list and a nullable urlCalendarSubscribe string.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.WSCompetition

data class CalendarResponse(

    val arrayCompetitions : List<WSCompetition>,
    val urlCalendarSubscribe: String?

) : ClubinResponse()
