package com.alletia.clubin.datamanager

/**
 * Request per obtenir la llista d'empreses del club.
 */
class ClubCompanyListRequest : ClubinRequest()
