/*
 * Subclassing Gson's TypeToken keeps ClubResponse as a runtime type argument.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class ClubResponseTypeToken4 : TypeToken<ClubResponse>()
