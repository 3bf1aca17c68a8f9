/*
 * Holds an Int status, a nullable registered flag and a nullable lt string.
 */
package com.alletia.clubin.datamanager

data class AutologinResponse (
    val status : Int,
    val registered : Boolean?,
    val lt : String?
)
