package com.alletia.clubin.activities.membership

import com.alletia.clubin.model.Affiliate
import com.alletia.clubin.model.AffiliateSeasonTicket

/**
 * Shared holder of the card chosen on the membership cards screen; the detail, tickets, kids-zone
 * and release-seat screens read it when they are opened.
 */
object MyMembershipRepository {
    /**
     * Kept in memory only: null until a card is picked, and null again once the process restarts.
     */
    var selectedAffiliate: Affiliate? = null
    var selectedSeasonTicket: AffiliateSeasonTicket? = null
}
