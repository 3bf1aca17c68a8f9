package com.alletia.skotlinextensions

import android.content.Context
import android.webkit.MimeTypeMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

fun File.write(bytes: ByteArray) = writeBytes(bytes)

/** The MIME type of this file's extension, or null when it is unknown. */
val File.mimeType: String?
    get() = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())

/** This file as the multipart part name. */
fun File.toPart(context: Context, name: String): MultipartBody.Part =
    MultipartBody.Part.createFormData(name, this.name, asRequestBody((mimeType ?: "application/octet-stream").toMediaTypeOrNull()))

@JvmName("textRequestBody")
fun String.getRequestBody(): RequestBody = requestBody

/**
 * Downloads this URL into file off the main thread; onDone runs on the main thread once it is
 * saved (not when the download fails).
 */
fun String.downloadTo(file: File, onDone: () -> Unit) = background {
    val saved = try {
        OkHttpClient().newCall(Request.Builder().url(this@downloadTo).build()).execute().use {
            it.isSuccessful && it.body.saveFile(file)
        }
    } catch (e: Exception) {
        e.elog("downloadTo")
        false
    }
    if (saved) main { onDone() }
}
