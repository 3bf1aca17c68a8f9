/*
 * Wraps one nullable User in a ClubinResponse, so callers must handle a missing user.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.User

data class LoginResponse(val user: User?) : ClubinResponse()
