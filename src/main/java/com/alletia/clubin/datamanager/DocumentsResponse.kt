package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Document

/**
 * @property arrayDocuments documents
 */
data class DocumentsResponse(var arrayDocuments: List<Document>?)
	: ClubinResponse()
