package com.alletia.clubin.datamanager

import com.alletia.tools.safeIsOk

/**
 * Passes the unlinkSeasonTicket result to the callback.
 */
internal fun unlinkSeasonTicketCallback(
    callback: (isOk: Boolean, errorMessage: String) -> Unit,
    thisApply: ClubinResponse?
) {
    // safeIsOk and safeMessage let a null response still reach the callback.
    callback(thisApply.safeIsOk, thisApply.safeMessage)
}
