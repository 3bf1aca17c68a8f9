/*
 * Carries the old and new password strings, both non-null, for a password change.
 */
package com.alletia.clubin.datamanager

data class UpdatePasswordRequest(
    val strOldPwd: String,
    val strNewPwd: String
) : ClubinRequest()
