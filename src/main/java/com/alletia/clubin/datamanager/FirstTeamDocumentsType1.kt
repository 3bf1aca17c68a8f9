package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Reads a first team documents error body as DocumentsResponse.
 */
class FirstTeamDocumentsType1 : TypeToken<DocumentsResponse>()
