package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Tipo de reserva para deserializar la respuesta de recuperación de contraseña como ClubinResponse.
 * */
class PasswordRecoveryBodyType2 : TypeToken<ClubinResponse>()
