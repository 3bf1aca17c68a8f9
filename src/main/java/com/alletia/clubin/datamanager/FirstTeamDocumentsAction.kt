/*
 * Wraps an untyped documents response and its callback as a function that, when invoked, reports
 * the ok flag, the message and the documents.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Document
import com.alletia.tools.safeIsOk

class FirstTeamDocumentsAction(
        private val _response: Any?,
        private val onReady: (Boolean, String, List<Document>) -> Unit
) : () -> Unit {

    override fun invoke() {
        val response: DocumentsResponse? = _response as DocumentsResponse?

        val ok = response.safeIsOk
        val message = response.safeMessage

        val array = response?.arrayDocuments ?: emptyList()

        onReady(ok, message, array)
    }
}
