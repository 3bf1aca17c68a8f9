/*
 * Wraps one nullable Home value in a ClubinResponse, so callers must handle an absent Home.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Home

data class HomeResponse(val home: Home?) : ClubinResponse()
