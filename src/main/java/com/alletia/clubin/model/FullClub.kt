/*
 * Groups a club with its players, info, social networks and sponsors.
 */
package com.alletia.clubin.model

class FullClub{
    /**
     * Reading any of these lateinit properties before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var club: Club
    lateinit var players: List<Player>
    lateinit var info: List<Info>
    lateinit var social: List<SocialNetwork>
    lateinit var sponsors: List<Sponsor>
}
