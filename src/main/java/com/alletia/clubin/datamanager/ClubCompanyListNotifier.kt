/*
 * Unpacks a possibly null company list response for onReady, giving an empty list when absent.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Company
import com.alletia.tools.safeIsOk

internal fun notifyClubCompanyList(
    response: ClubinCompanyListResponse?,
    onReady: (isOk: Boolean, message: String, companies: List<Company>) -> Unit
) = onReady(response.safeIsOk, response.safeMessage, response?.arrayCompanies.orEmpty())
