package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

// Define Gson TypeToken for the second attempt (ClubinResponse)
class LogoutBodyOrErrorTypeToken2 : TypeToken<ClubinResponse>()
