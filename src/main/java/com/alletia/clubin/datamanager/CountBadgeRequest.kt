package com.alletia.clubin.datamanager

/**
 * @property type kind of badge to count, 2 by default
 */
data class CountBadgeRequest(val type: Int = 2)
	: ClubinRequest()
