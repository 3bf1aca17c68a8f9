/*
 * Wraps an untyped response as a no-argument function that passes its status, message and
 * companies to onReady.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Company
import com.alletia.tools.getSafeIsOk

class ClubCompanyListCallback(private val response: Any?, private val onReady: (isOk: Boolean, msg: String?, list: List<Company>) -> Unit) : () -> Unit {

    override fun invoke() {
        (response as ClubinCompanyListResponse?).apply {
            invokeReady(this)
        }
    }

    private fun invokeReady(resp: ClubinCompanyListResponse?) {
        // A null response or a missing company array gives an empty list.
        onReady(getSafeIsOk(resp), getSafeMessage(resp), resp?.arrayCompanies.orEmpty())
    }
}
