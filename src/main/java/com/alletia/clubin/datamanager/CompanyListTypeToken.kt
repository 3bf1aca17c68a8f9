/*
 * Gives Gson the ClubinCompanyListResponse type for parsing company list JSON.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

internal class CompanyListTypeToken : TypeToken<ClubinCompanyListResponse>()
