package com.alletia.clubin.datamanager

/**
 * Request per obtenir els valors del club.
 * @param idTeam equip per el que volem descarregar la informacio
 * @param strSeason temporada en la que esta
 */
data class ClubRequest(val idTeam: Int = 1139, val strSeason: String = "2020-2021") : ClubinRequest()
