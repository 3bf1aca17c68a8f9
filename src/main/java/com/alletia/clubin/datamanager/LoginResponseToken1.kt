package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Subclass keeps LoginResponse as a runtime generic type for Gson deserialization.
 */
class LoginResponseToken1 : TypeToken<LoginResponse>()
