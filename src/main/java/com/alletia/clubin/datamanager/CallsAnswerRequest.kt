/*
 * Request holding three integers: playerId, callId and a state value.
 */
package com.alletia.clubin.datamanager

data class CallsAnswerRequest(
    val playerId: Int,
    val callId: Int,
    val state: Int
): ClubinRequest()
