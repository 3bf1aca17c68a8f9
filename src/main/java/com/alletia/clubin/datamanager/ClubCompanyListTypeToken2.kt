/*
 * A second Gson TypeToken subclass for the same ClubinCompanyListResponse type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class ClubCompanyListTypeToken2 : TypeToken<ClubinCompanyListResponse>()
