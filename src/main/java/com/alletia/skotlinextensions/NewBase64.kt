/*
 * Wraps Android's Base64 with DEFAULT flags and adds String and ByteArray shortcuts built on
 * encodeBase64 and decodeBase64. String variants encode the text as UTF-8 bytes first. The
 * ToString variants read the result back as UTF-8.
 */
package com.alletia.skotlinextensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

fun String.newEncodeBase64ToString() = toByteArray().encodeBase64().toString(Charsets.UTF_8)
fun String.newEncodeBase64ToByteArray() = toByteArray().encodeBase64()
fun ByteArray.newEncodeBase64ToString() = encodeBase64().toString(Charsets.UTF_8)


fun String.newDecodeBase64() = toByteArray().decodeBase64().toString(Charsets.UTF_8)
fun String.newDecodeBase64ToByteArray() = toByteArray().decodeBase64()
fun ByteArray.newDecodeBase64ToString() = decodeBase64().toString(Charsets.UTF_8)

/**
 * DEFAULT does not set NO_WRAP, so long output gets line breaks.
 */
fun ByteArray.newEncodeBase64() = Base64.encode(this, Base64.DEFAULT)

fun ByteArray.newDecodeBase64() = Base64.decode(this, Base64.DEFAULT)

/**
 * Returns null when decoding throws; BitmapFactory also returns null when the bytes are not an
 * image.
 */
fun String.newDecodeBase64ToBitmap(): Bitmap? {
    return try {
        val readBuff: ByteArray = decodeBase64ToByteArray()
        BitmapFactory.decodeByteArray(readBuff, 0, readBuff.size)
    } catch (e: Exception) {
        // The log tag is the receiver's class name, which here is String.
        elog(e, this::class.java.simpleName ?: "Unknown")
        null
    }
}
