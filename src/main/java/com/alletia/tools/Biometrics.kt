package com.alletia.tools

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

enum class BiometricAuthType {
    /** Save the credentials given, once the user passes the biometric check. */
    BIOMETRIC_REGISTER,
    /** Give back the saved credentials, once the user passes the biometric check. */
    BIOMETRIC_AUTH
}

/**
 * The app-private preferences file that keeps the credentials saved for biometric log in, with its
 * keys and values encrypted under a key of the Android keystore.
 */
object BiometricEncryptedSharedPreferences {
    fun getInstance(context: Context): SharedPreferences =
        EncryptedSharedPreferences.create(
            context.applicationContext,
            "biometric_credentials",
            MasterKey.Builder(context.applicationContext).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
}
