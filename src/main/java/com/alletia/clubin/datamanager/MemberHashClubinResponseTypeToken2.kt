/*
 * A second Gson TypeToken for ClubinResponse, identical in type to its sibling.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class MemberHashClubinResponseTypeToken2 : TypeToken<ClubinResponse>()
