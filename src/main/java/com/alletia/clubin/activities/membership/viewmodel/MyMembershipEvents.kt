/*
 * Defines a closed set of events, each either a singleton object with no data or a data class
 * carrying the bitmap, ticket, affiliate or text that the event concerns. Because the interface is
 * sealed, a when over it can be exhaustive without an else branch, so adding a case makes every
 * such when fail to compile until it handles the new case.
 */
package com.alletia.clubin.activities.membership.viewmodel

import android.graphics.Bitmap
import com.alletia.clubin.model.Affiliate
import com.alletia.clubin.model.AffiliateSeasonTicket

sealed interface MyMembershipEvents {
   object OnInfoClick : MyMembershipEvents
   /**
    * The bitmap is nullable, so a receiver must handle a click that comes with no image.
    */
   data class OnQrClick(val bitmap: Bitmap?) : MyMembershipEvents
   object OnQrDismiss : MyMembershipEvents
   object OnBackClick : MyMembershipEvents
   object OnPagerReset : MyMembershipEvents
   object OnSeasonTicketAddClick : MyMembershipEvents
   data class OnSeasonTicketSelected(val affiliateSeasonTicket: AffiliateSeasonTicket) : MyMembershipEvents
   object OnSeasonTicketAddDismissClick : MyMembershipEvents
   object OnSeasonTicketAddLinkClick : MyMembershipEvents
   object OnSeasonTicketCodeDialogDismiss : MyMembershipEvents
   object OnSeasonTicketCodeLinkClick : MyMembershipEvents
   data class OnSeasonTicketAddIdChange(val id: String) : MyMembershipEvents
   data class OnSeasonTicketCodeChange(val code: String) : MyMembershipEvents
   object OnUnlinkDismissClick : MyMembershipEvents
   /**
    * Confirm carries no ticket, so any ticket needed here must be kept from the earlier
    * OnUnlinkClick.
    */
   object OnUnlinkConfirmClick : MyMembershipEvents
   data class OnUnlinkClick(val affiliateSeasonTicket: AffiliateSeasonTicket) : MyMembershipEvents
   object OnErrorDismiss : MyMembershipEvents
   object OnRefresh : MyMembershipEvents
   data class OnReleaseSeatClick(val affiliateSeasonTicket: AffiliateSeasonTicket) : MyMembershipEvents
   data class OnTransferSeatClick(val affiliateSeasonTicket: AffiliateSeasonTicket) : MyMembershipEvents
   data class OnAffiliateClick(val affiliate: Affiliate) : MyMembershipEvents
   object OnAffiliateAddClick : MyMembershipEvents
   object OnAffiliateAddDismissClick : MyMembershipEvents
   data class OnAffiliateCodeChange(val code: String) : MyMembershipEvents
   object OnAffiliateLinkClick : MyMembershipEvents
}
