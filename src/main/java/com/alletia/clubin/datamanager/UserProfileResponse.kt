/*
 * Wraps one nullable User in a ClubinResponse data class, so readers must check for null before
 * use.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.User

data class UserProfileResponse(val user: User?): ClubinResponse()
