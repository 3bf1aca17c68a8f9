/*
 * Carries the registration inputs as strings plus a marketing flag in a ClubinRequest data class.
 */
package com.alletia.clubin.datamanager

data class UserRegisterRequest(
    val strPhone: String,
    val strName: String,
    val strSurname: String,
    val strPostalCode: String,
    val strPwd: String,
    val strMail: String,
    val strGender: String,
    val strBirthdate: String,
    val isMarketing: Boolean,
    val airlaunchId: String = ""
) : ClubinRequest()
