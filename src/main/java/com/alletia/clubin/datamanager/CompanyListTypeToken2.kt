/*
 * Same type token, used by the loader for the empty fallback.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

internal class CompanyListTypeToken2 : TypeToken<ClubinCompanyListResponse>()
