/*
 * Carries six profile strings in a ClubinRequest data class; unlike UserRegisterRequest, it has no
 * password, mail or marketing flag.
 */
package com.alletia.clubin.datamanager

data class UserUpdateRequest(
    val strPhone: String,
    val strName: String,
    val strSurname: String,
    val strPostalCode: String,
    val strGender: String,
    val strBirthdate: String
) : ClubinRequest()
