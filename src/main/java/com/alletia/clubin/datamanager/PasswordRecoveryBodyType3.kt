package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Tipo para deserializar el cuerpo de error de recuperación de contraseña como BaseResponse.
 * */
class PasswordRecoveryBodyType3 : TypeToken<BaseResponse>()
