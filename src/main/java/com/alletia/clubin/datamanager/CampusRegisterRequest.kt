/*
 * One-line request that wraps a single non-null campus_code string.
 */
package com.alletia.clubin.datamanager

data class CampusRegisterRequest(val campus_code:String): ClubinRequest()
