package com.alletia.clubin.datamanager

/**
 * @property badge badge count
 */
data class CountBadgeResponse(val badge: Int = 0)
	: ClubinResponse()
