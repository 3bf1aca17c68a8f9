package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

// Define Gson TypeToken for the first attempt (ClubinResponse)
class LogoutBodyOrErrorTypeToken1 : TypeToken<ClubinResponse>()
