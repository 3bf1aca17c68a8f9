/*
 * Captures ClubinCompanyListResponse as a Gson TypeToken for reflective parsing.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class ClubCompanyListTypeToken1 : TypeToken<ClubinCompanyListResponse>()
