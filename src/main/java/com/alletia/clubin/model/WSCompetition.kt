/*
 * Extends Competition with the list of matches received with it, empty by default.
 */
package com.alletia.clubin.model

class WSCompetition: Competition() {
    var arrayMatches: List<Match> = emptyList()
}
