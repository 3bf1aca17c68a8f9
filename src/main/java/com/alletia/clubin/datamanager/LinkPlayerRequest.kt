/*
 * Sends one string, strHash, as a ClubinRequest.
 */
package com.alletia.clubin.datamanager

data class LinkPlayerRequest(val strHash: String) : ClubinRequest()
