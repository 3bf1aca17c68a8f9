/*
 * Defines the fixed set of membership screens. Each one pairs a route string with the string
 * resource for its label.
 */
package com.alletia.clubin.activities.membership

import androidx.annotation.StringRes
import com.alletia.clubin.R

/**
 * Because the class is sealed, a when over MembershipRoute can list every screen without an else
 * branch.
 */
sealed class MembershipRoute(val route: String, @StringRes val resourceId: Int) {
    object Advantages : MembershipRoute("Advantages", R.string.membership_advantages)
    object TicketsScreen : MembershipRoute("Tickets", R.string.membership_tickets_leb)
    object AffiliateDetail : MembershipRoute("AffiliateDetail", R.string.membership_affiliate)
    object SeasonTicketDetail : MembershipRoute("SeasonTicketDetail", R.string.tickets_label)
    object SeasonTicketReleaseSeat :
        MembershipRoute("SeasonTicketReleaseSeat", R.string.tickets_release)

    object KidsZoneReservation :
        MembershipRoute("KidsZoneReservation", R.string.membership_kids_zone_reservation)

    object MyMembershipCards :
        MembershipRoute("MyMembershipCards", R.string.membership_my_season_tickets)
}
