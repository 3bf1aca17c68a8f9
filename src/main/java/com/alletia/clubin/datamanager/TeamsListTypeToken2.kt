/*
 * A second Gson TypeToken subclass capturing the TeamsListResponse type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class TeamsListTypeToken2 : TypeToken<TeamsListResponse>(
)
