package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Reads the empty fallback of the first team documents as DocumentsResponse.
 */
class FirstTeamDocumentsType2 : TypeToken<DocumentsResponse>()
