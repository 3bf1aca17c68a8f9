/*
 * Converts strings and byte arrays to and from Base64 with Kotlin's default codec, and decodes
 * Base64 text into a Bitmap. Every helper goes through the two ByteArray functions encodeBase64
 * and decodeBase64, turning strings into UTF-8 bytes and results back into UTF-8 text.
 */
package com.alletia.skotlinextensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.text.Charsets

@OptIn(ExperimentalEncodingApi::class)
fun String.encodeBase64ToString() = String(this.toByteArray().encodeBase64(), Charsets.UTF_8)

@OptIn(ExperimentalEncodingApi::class)
fun String.encodeBase64ToByteArray() = this.toByteArray().encodeBase64()

fun ByteArray.encodeBase64ToString() = String(this.encodeBase64(), Charsets.UTF_8)

@OptIn(ExperimentalEncodingApi::class)
fun String.decodeBase64() = String(this.toByteArray().decodeBase64(), Charsets.UTF_8)

fun String.decodeBase64ToByteArray() = this.toByteArray().decodeBase64()

fun ByteArray.decodeBase64ToString() = String(this.decodeBase64(), Charsets.UTF_8)

/**
 * The codec returns a String, so it is turned back into bytes; for example "hi" becomes "aGk=".
 */
@OptIn(ExperimentalEncodingApi::class)
fun ByteArray.encodeBase64() = Base64.Default.encode(this).toByteArray()

@OptIn(ExperimentalEncodingApi::class)
fun ByteArray.decodeBase64() = Base64.Default.decode(this)

/**
 * Returns null when the text is not valid Base64, because decoding then throws, or when
 * BitmapFactory cannot read the bytes as an image.
 */
fun String.decodeBase64ToBitmap(): Bitmap? {
    return try {
        val byteArray = this.decodeBase64ToByteArray()
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    } catch (ex: Exception) {
        ex.elog(this::class.java.simpleName ?: "Unknown")
        null
    }
}
