package com.alletia.clubin.datamanager

import com.alletia.clubin.model.CampusNews

/**
 * Object containing news from response
 *
 * @property arrayNews array of CampusNews objects
 */
data class ClubinNewsResponse(val arrayNews: List<CampusNews>)
	: ClubinResponse()
