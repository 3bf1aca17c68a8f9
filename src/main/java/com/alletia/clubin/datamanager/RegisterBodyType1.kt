/*
 * Gson type token for parsing bodies as RegisterResponse.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class RegisterBodyType1 : TypeToken<RegisterResponse>()
