/*
 * Request carrying a single non-null strHash string alongside ClubinRequest's members.
 */
package com.alletia.clubin.datamanager

data class AssignAffiliateRequest(
    val strHash : String
): ClubinRequest()
