package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Same captured type as LoginResponseToken1; either gives Gson an identical LoginResponse type.
 */
class LoginResponseToken2 : TypeToken<LoginResponse>()
