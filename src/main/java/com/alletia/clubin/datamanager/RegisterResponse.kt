/*
 * A response that carries a User, which may be null.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.User

data class RegisterResponse(val user: User?) : ClubinResponse()
