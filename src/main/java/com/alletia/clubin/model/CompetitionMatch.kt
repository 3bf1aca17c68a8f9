/*
 * Links a match to a competition by their ids, with its own id.
 */
package com.alletia.clubin.model

data class CompetitionMatch(var id:Int, var idCompetition:Int, var idMatch:Int)
