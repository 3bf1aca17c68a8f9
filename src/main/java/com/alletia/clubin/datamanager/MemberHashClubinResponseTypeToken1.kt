/*
 * Supplies ClubinResponse as a Gson TypeToken so fromJson receives a concrete Type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class MemberHashClubinResponseTypeToken1 : TypeToken<ClubinResponse>()
