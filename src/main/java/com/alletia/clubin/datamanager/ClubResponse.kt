package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Info
import com.alletia.clubin.model.Player
import com.alletia.clubin.model.Sponsor

/**
 * Resposta provinent de la API per la Request [ClubRequest]
 * Conté la informació referent al club.
 *
 * @property idClub identificador del club
 * @property strUrlImgClub url de la imatge (logo) del club
 * @property strUrlClub url de la pàgina web del club
 * @property arrayPlayers jugadors del club
 * @property arrayInfo informació del club
 * @property arraySponsors patrocinadors del club
 */
data class ClubResponse(val idClub: Int, val strUrlImgClub: String, val strUrlClub: String,
                        val arrayPlayers: List<Player>, val arrayInfo: List<Info>, val arraySponsors: List<Sponsor>): ClubinResponse()
