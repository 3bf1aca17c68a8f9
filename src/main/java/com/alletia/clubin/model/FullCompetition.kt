/*
 * Pairs a competition with its matches; assign both lateinit fields before reading them.
 */
package com.alletia.clubin.model

class FullCompetition {

    lateinit var competition: Competition
    lateinit var matches: List<Match>

}
