/*
 * Gson type token capturing DocumentsResponse so its type can reach fromJson.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class FirstTeamDocumentsTokenB : TypeToken<DocumentsResponse>()
