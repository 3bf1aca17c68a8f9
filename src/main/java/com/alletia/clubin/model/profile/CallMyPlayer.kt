package com.alletia.clubin.model.profile

/**
 * One of the user's linked players, with the teams they play in and their calls.
 */
data class CallMyPlayer(
    val id: Int?,
    val strName: String?,
    val strUrlImg: String?,
    val arrayTeams: List<CallTeam>?,
    val arrayCalls: List<Call>?
)
