/*
 * Wraps androidx BiometricPrompt for a stored-credential flow. checkForBiometrics and
 * checkBiometric decide whether biometrics can be used. showBiometricPrompt, given a
 * BiometricAuthType, shows the prompt, and its success callback hands off to saveBiometricRegister
 * or saveBiometricLogin. Those two share state through BiometricEncryptedSharedPreferences under
 * the keys "USERNAME" and "PASSWORD": register mode writes both, while auth mode and
 * checkBiometric read them back, so an auth-mode success only reaches onSucceed after a register
 * has stored both values. The last showBiometricPrompt is a plain yes/no prompt that touches no
 * stored data.
 */
package com.alletia.skotlinextensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alletia.tools.BiometricAuthType
import com.alletia.tools.BiometricEncryptedSharedPreferences
import java.util.concurrent.Executors

/**
 * Exactly one of the two callbacks runs for the known statuses, and requestCode only tags the
 * enrollment activity launched when nothing is enrolled.
 */
fun AppCompatActivity.checkForBiometrics(
    onSupported: () -> Unit,
    onUnsupported: () -> Unit = {},
    requestCode: Int = 1324
) {
    val biometricManager = BiometricManager.from(this)
    // The flags are OR-ed, so a device with only a PIN or pattern set can still return
    // BIOMETRIC_SUCCESS here.
    when (biometricManager.canAuthenticate(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)) {
        BiometricManager.BIOMETRIC_SUCCESS -> {
            onSupported.invoke()
        }

        /**
         * Dispositiu sense sensor biomètric o fulla indisponible
         */
        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
        -> {
            onUnsupported.invoke()
        }

        /**
         * Existeix l'opció d'usar biometria pero es necessari configurar algo en el dispositiu.
         */
        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
            // Settings.ACTION_BIOMETRIC_ENROLL exists only from API 30 (R), so older devices with
            // nothing enrolled are reported as unsupported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val enrollIntent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                    putExtra(
                        Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                        BIOMETRIC_STRONG or DEVICE_CREDENTIAL,
                    )
                }
                startActivityForResult(enrollIntent, requestCode)
                // onSupported runs right after the enrollment screen is launched, without waiting
                // for its result, so the caller goes on whether or not the user finishes
                // enrolling.
                onSupported.invoke()
            } else {
                onUnsupported.invoke()
            }
        }

        /**
         * Escenari no de l'sdk actual
         */
        else -> {
            // Any other status invokes neither callback; the caller gets no answer for it.
            dlog("Unknown state for biometrics")
        }
    }
}

/**
 * Indica si es pot usar la biometria; en mode d'autenticació cal a més tenir credencials desades.
 */
fun Activity.checkBiometric(mode: BiometricAuthType): Boolean {
    // Only BIOMETRIC_STRONG is checked here, unlike checkForBiometrics, so a device with just a
    // PIN returns false. Example: with a strong sensor and only "USERNAME" stored, BIOMETRIC_AUTH
    // gives false while BIOMETRIC_REGISTER gives true.
    if (BiometricManager.from(this).canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
        if (mode == BiometricAuthType.BIOMETRIC_AUTH) {
            val preferences = BiometricEncryptedSharedPreferences.getInstance(this)
            val username = preferences.getString("USERNAME", null)
            val password = preferences.getString("PASSWORD", null)
            return username != null && password != null
        }
        return true
    }
    return false
}

fun FragmentActivity.showBiometricPrompt(
    mode: BiometricAuthType,
    title: String,
    subtitle: String,
    negativeText: String,
    description: String,
    onSucceed: (String, String) -> Unit,
    onError: (String?) -> Unit,
    onFailed: () -> Unit,
    onCanceled: () -> Unit,
    username: String? = null,
    password: String? = null
) {
    val executor = ContextCompat.getMainExecutor(this)
    val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            // User cancel and the negative button go to onCanceled; any other error also goes to
            // onCanceled in register mode, and only in auth mode reaches onError with the system
            // message.
            if (errorCode != BiometricPrompt.ERROR_USER_CANCELED && errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                if (mode == BiometricAuthType.BIOMETRIC_REGISTER) {
                    onCanceled()
                    return
                }
                onError(errString.toString())
                return
            }
            onCanceled()
        }

        // Callbacks run on the main executor, so the save helpers and the caller's onSucceed run
        // on the UI thread.
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            when (mode) {
                BiometricAuthType.BIOMETRIC_REGISTER ->
                    this@showBiometricPrompt.saveBiometricRegister(username, password, onSucceed, onError)

                BiometricAuthType.BIOMETRIC_AUTH ->
                    this@showBiometricPrompt.saveBiometricLogin(onSucceed, onError)
            }
        }

        // A rejected attempt, such as an unrecognised finger, leaves the prompt open, so onFailed
        // can fire several times before a success or an error.
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            onFailed()
        }
    })

    // En registre es mostra l'usuari nou; en autenticació, el desat
    val name = if (mode == BiometricAuthType.BIOMETRIC_REGISTER) {
        username
    } else {
        BiometricEncryptedSharedPreferences.getInstance(this).getString("USERNAME", "")
    }
    // Confirmation is not required, so a passive modality such as face succeeds without an extra
    // tap.
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle("$title $name")
        .setSubtitle(subtitle)
        .setDescription(description)
        .setConfirmationRequired(false)
        .setNegativeButtonText(negativeText)
        .build()
    biometricPrompt.authenticate(promptInfo)
}

fun Context.saveBiometricRegister(
    username: String?,
    password: String?,
    onSucceed: (String, String) -> Unit,
    onError: (String?) -> Unit
) {
    // Nothing is written unless both values are present; apply() updates memory at once and writes
    // to disk in the background, so onSucceed can run before the values reach storage.
    val editor = BiometricEncryptedSharedPreferences.getInstance(this).edit()
    if (password != null && username != null) {
        editor.putString("USERNAME", username)
        editor.putString("PASSWORD", password)
        editor.apply()
        onSucceed(username, password)
        return
    }
    // onError receives null here, unlike prompt errors, which pass the system message.
    onError(null)
}

fun Context.saveBiometricLogin(
    onSucceed: (String, String) -> Unit,
    onError: (String?) -> Unit
) {
    // A biometric success alone does not sign in; both stored values must be present, otherwise
    // onError gets null.
    val preferences = BiometricEncryptedSharedPreferences.getInstance(this)
    val username = preferences.getString("USERNAME", null)
    val password = preferences.getString("PASSWORD", null)
    if (username != null && password != null) {
        onSucceed(username, password)
        return
    }
    onError(null)
}

fun AppCompatActivity.showBiometricPrompt(
    title: String,
    subtitle: String = "",
    description: String = "",
    negativeText: String,
    onError: () -> Unit = {},
    onSucceed: () -> Unit = {},
    onFailed: () -> Unit = {}
) {
    // A new single-thread executor is made on each call, so all three callbacks run off the main
    // thread and must post UI work back themselves.
    val executor = Executors.newSingleThreadExecutor()
    val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
        // Every error, including user cancel and the negative button, maps to the same onError
        // with no code or message.
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            onError()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            onSucceed()
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            onFailed()
        }
    })

    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(title)
        .setSubtitle(subtitle)
        .setDescription(description)
        .setNegativeButtonText(negativeText)
        .build()
    biometricPrompt.authenticate(promptInfo)
}
