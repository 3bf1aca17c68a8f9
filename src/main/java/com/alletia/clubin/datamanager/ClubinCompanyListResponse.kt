package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Company

/**
 * Resposta provinent de la API per la Request [ClubCompanyListRequest]
 * Conté el llistat d'empreses del club
 *
 * @param arrayCompanies, array d'empreses
 */
data class ClubinCompanyListResponse(var arrayCompanies: List<Company>?) : ClubinResponse()
