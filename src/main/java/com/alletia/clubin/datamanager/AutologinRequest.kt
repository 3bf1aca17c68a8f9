/*
 * Plain data class, not a ClubinRequest, holding four strings and an integer promotionId.
 */
package com.alletia.clubin.datamanager

data class AutologinRequest(
    val external_id: String,
    val fname: String,
    val lname: String,
    val nickname: String,
    val promotionId: Int
)
