/*
 * Response pairing two nullable lists, Affiliate entries and AffiliateSeasonTicket entries, so
 * either list can be absent.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Affiliate
import com.alletia.clubin.model.AffiliateSeasonTicket

data class AffiliatesResponse(

    val arrayAffiliates : List<Affiliate>?,
    val arraySeasonTickets: List<AffiliateSeasonTicket>?

) : ClubinResponse()
