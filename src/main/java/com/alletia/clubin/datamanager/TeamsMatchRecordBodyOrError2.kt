/*
 * Gson TypeToken subclass capturing TeamsMatchRecordResponse as a reusable deserialization type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class TeamsMatchRecordBodyOrError2 : TypeToken<TeamsMatchRecordResponse>()
