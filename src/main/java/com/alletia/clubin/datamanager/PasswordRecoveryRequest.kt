/*
 * A request whose only field is the strMail string.
 */
package com.alletia.clubin.datamanager

data class PasswordRecoveryRequest(
        val strMail: String
) : ClubinRequest()
