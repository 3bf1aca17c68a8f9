/*
 * Sends one string, strIdCard, as a ClubinRequest.
 */
package com.alletia.clubin.datamanager

data class MemberHashRequest(val strIdCard: String) : ClubinRequest()
