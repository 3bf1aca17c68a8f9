/*
 * Captures DaysResponse as a Gson TypeToken for reflective JSON parsing.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class CampusDaysBodyType1: TypeToken<DaysResponse>()
