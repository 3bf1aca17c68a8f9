package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Reads the empty fallback of the campus activities as ActivitiesResponse.
 */
class CampusActivitiesBodyType2 : TypeToken<ActivitiesResponse>()
