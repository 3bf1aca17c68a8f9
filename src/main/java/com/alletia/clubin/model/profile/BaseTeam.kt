package com.alletia.clubin.model.profile

/**
 * A base team the user belongs to.
 */
data class BaseTeam(
    val id: Int?,
    val strName: String?,
    val strUrlImg: String?
)
