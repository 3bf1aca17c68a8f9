package com.alletia.tools

import android.content.Context
import android.content.SharedPreferences

enum class BiometricAuthType {
    /** Save the credentials given, once the user passes the biometric check. */
    BIOMETRIC_REGISTER,
    /** Give back the saved credentials, once the user passes the biometric check. */
    BIOMETRIC_AUTH
}

/**
 * The app-private preferences file that keeps the credentials saved for biometric log in.
 */
object BiometricEncryptedSharedPreferences {
    /**
     * The application context keeps no Activity alive through the result. MODE_PRIVATE keeps the
     * file to this app.
     */
    fun getInstance(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("biometric_credentials", Context.MODE_PRIVATE)
}
