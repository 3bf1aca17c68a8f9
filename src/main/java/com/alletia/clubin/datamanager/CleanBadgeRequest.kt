package com.alletia.clubin.datamanager

import com.alletia.clubin.helpers.ClubinPreferences

/**
 * Request a la api realizand una Call per que despres posi tots els missatges a llegits a la bd.
 * @param idTo id del usuari per agafar els misssatges de la bd
 * @param typeFrom, aquest es el nombre 1 per agafar els que ens han enviat a nosaltres
 * @param typeTo, aquest es el nombre 2 per agafar els nostres
 */
data class CleanBadgeRequest(val idFrom: Int, val idTo: Int = ClubinPreferences.user.id, val typeFrom: Int = 1, val typeTo: Int = 2): ClubinRequest()
