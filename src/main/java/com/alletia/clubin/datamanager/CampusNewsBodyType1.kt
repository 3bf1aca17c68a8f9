/*
 * Captures ClubinNewsResponse as a Gson TypeToken subclass for deserializing news.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class CampusNewsBodyType1 : TypeToken<ClubinNewsResponse>()
