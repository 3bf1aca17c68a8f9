/*
 * Another Gson type token resolving to the same DocumentsResponse type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class FirstTeamDocumentsType4 : TypeToken<DocumentsResponse>() {
}
