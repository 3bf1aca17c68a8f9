package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Tipo para deserializar la respuesta de recuperación de contraseña como ClubinResponse.
 * */
class PasswordRecoveryBodyType1 : TypeToken<ClubinResponse>()
