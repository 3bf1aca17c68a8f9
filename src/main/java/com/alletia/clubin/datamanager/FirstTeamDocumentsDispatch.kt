/*
 * Suspend block that, when run on a coroutine scope, hands the response's ok flag, message and
 * documents to onReady, using an empty list when the response or its list is null.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Document
import com.alletia.tools.getSafeIsOk
import kotlinx.coroutines.CoroutineScope

class FirstTeamDocumentsDispatch(
        private val response: DocumentsResponse?,
        private val onReady: (Boolean, String, List<Document>) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onReady(
                response.getSafeIsOk(),
                response.getSafeMessage(),
                response?.arrayDocuments ?: emptyList()
        )
    }
}
