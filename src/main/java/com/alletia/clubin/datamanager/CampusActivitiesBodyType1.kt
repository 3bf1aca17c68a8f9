package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Reads a campus activities error body as ActivitiesResponse.
 */
class CampusActivitiesBodyType1 : TypeToken<ActivitiesResponse>()
