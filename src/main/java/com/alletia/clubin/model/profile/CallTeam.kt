/*
 * Immutable record of one team, with every field nullable: id, order, name and two URL strings.
 */
package com.alletia.clubin.model.profile

data class CallTeam(
    val id: Int?,
    val order: Int?,
    val strName: String?,
    val strUrlImg: String?,
    val strUrlMatches: String?
)
