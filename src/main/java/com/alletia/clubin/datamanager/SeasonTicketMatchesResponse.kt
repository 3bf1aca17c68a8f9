/*
 * A response listing SeasonTicketMatch entries, where the list itself may be null.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.seasonTicketMatches.SeasonTicketMatch

data class SeasonTicketMatchesResponse(val arrayMatches: List<SeasonTicketMatch>?) : ClubinResponse()
