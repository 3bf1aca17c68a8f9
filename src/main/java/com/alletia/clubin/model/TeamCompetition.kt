/*
 * Pairs a competition's id and name with its match list, all nullable, and is Java-serializable.
 */
package com.alletia.clubin.model

import java.io.Serializable

data class TeamCompetition(val arrayMatches: List<BaseTeamMatch>?, val idCompetition: String?, val strNameCompetition: String?) : Serializable
