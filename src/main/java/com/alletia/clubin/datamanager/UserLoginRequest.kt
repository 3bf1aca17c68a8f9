/*
 * Carries the login mail and password; callers may leave out airlaunchId because it has a default
 * value.
 */
package com.alletia.clubin.datamanager

data class UserLoginRequest(
    val strMail: String,
    val strPwd: String,
    val airlaunchId: String = ""
) : ClubinRequest()
