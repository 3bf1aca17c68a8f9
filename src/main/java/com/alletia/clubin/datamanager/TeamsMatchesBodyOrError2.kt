/*
 * Gson TypeToken subclass capturing TeamsMatchesResponse as a reusable deserialization type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class TeamsMatchesBodyOrError2 : TypeToken<TeamsMatchesResponse>()
