/*
 * Gson type token capturing ClubinResponse as a reflective deserialization Type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class MemberHashClubinResponseToken2 : TypeToken<ClubinResponse>()
