/*
 * Decrypts data with a key and IV given as strings, by default AES in CBC mode with no padding.
 * The String entry points turn their text into bytes and pass them to ByteArray.decrypt, which
 * builds the cipher through getCipher; each returns null on failure.
 */
package com.alletia.skotlinextensions

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

private fun getCipher(
    key: String,
    iv: String,
    transformation: String = "AES/CBC/NoPadding",
    algorithm: String = "AES"
): Cipher {
    val cipher = Cipher.getInstance(transformation)
    // Key and IV are the strings' raw bytes, so an AES key must be 16, 24 or 32 bytes and the IV
    // 16, or init throws.
    val keySpec = SecretKeySpec(key.toByteArray(), algorithm)
    val ivSpec = IvParameterSpec(iv.toByteArray())
    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
    return cipher
}

fun String.decryptBase64(
    key: String,
    iv: String,
    transformation: String = "AES/CBC/NoPadding",
    algorithm: String = "AES"
): String? {
    return try {
        decodeBase64ToByteArray().decrypt(key, iv, transformation, algorithm)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun String.decrypt(
    key: String,
    iv: String,
    transformation: String = "AES/CBC/NoPadding",
    algorithm: String = "AES"
): String? {
    return try {
        this.toByteArray().decrypt(key, iv, transformation, algorithm)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun ByteArray.decrypt(
    key: String,
    iv: String,
    transformation: String = "AES/CBC/NoPadding",
    algorithm: String = "AES"
): String? {
    return try {
        val cipher = getCipher(key, iv, transformation, algorithm)
        // With no padding the input must be a multiple of 16 bytes, so 20 bytes make doFinal throw
        // and the result is null.
        val result = cipher.doFinal(this)

        // Text is cut before the first 0x10 byte; none, or one at index 0, keeps it whole.
        val nullByteArrayIndex = result.indexOf(0x10)

        val string = String(result)
        return if (nullByteArrayIndex > 0) {
            string.substring(0, nullByteArrayIndex)
        } else {
            string
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
