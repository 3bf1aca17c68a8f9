/*
 * Helpers for building Retrofit and OkHttp requests and handling their responses. Scalars, files,
 * maps, lists and arbitrary objects are turned into RequestBody or MultipartBody.Part values.
 * Nested field names are built as prefix[key] or prefix[index], and the list and object forms call
 * each other and the single-part helper. Other helpers set up Moshi conversion, write a
 * ResponseBody to disk, and build an OkHttpClient with optional interceptors and a progress
 * callback.
 */
package com.alletia.skotlinextensions

import android.util.Log
import com.localebro.okhttpprofiler.OkHttpProfilerInterceptor
import com.alletia.tools.DownloadProgressInterceptor
import com.alletia.tools.DownloadProgressListener
import com.alletia.tools.moshiConverterFactory
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlin.reflect.full.memberProperties
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit

/**
 * Creates a text request body to send in Retrofit POST requests.
 */
val String?.requestBody: RequestBody
    get() = (this ?: "").toRequestBody(
        "text/plain".toMediaTypeOrNull()
    )

/**
 * Creates a text request body to send in Retrofit POST requests.
 */
val Int?.requestBody: RequestBody
    get() = (this?.toString() ?: "").toRequestBody(
        "text/plain".toMediaTypeOrNull()
    )

/**
 * Creates a text request body to send in Retrofit POST requests.
 */
val Boolean?.requestBody: RequestBody
    get() = (this?.toString() ?: "").toRequestBody(
        "text/plain".toMediaTypeOrNull()
    )

/**
 * Creates a text request body to send in Retrofit POST requests.
 */
val Double?.requestBody: RequestBody
    get() = (this?.toString() ?: "").toRequestBody(
        "text/plain".toMediaTypeOrNull()
    )

/**
 * Creates a text request body to send in Retrofit POST requests.
 */
val Float?.requestBody: RequestBody
    get() = (this?.toString() ?: "").toRequestBody(
        "text/plain".toMediaTypeOrNull()
    )

/**
 * Creates a multi-part to attach file in Retrofit POST requests.
 */
fun File?.createPart(paramName: String): MultipartBody.Part? = if (this == null) {
    null
} else {
    // When mimeType gives null, the body is sent as application/octet-stream; the part's file name
    // is the file's own name.
    val requestFileContentType = mimeType
    val requestFile =
        asRequestBody((requestFileContentType ?: "application/octet-stream").toMediaTypeOrNull())
    MultipartBody.Part.createFormData(paramName, name, requestFile)
}

/**
 * Creates a multi-part to attach file in Retrofit POST requests using the given file name.
 */
fun File?.createPartWithForcedFileName(paramName: String, fileName: String): MultipartBody.Part? = if (this == null) {
    null
} else {
    // Same content-type fallback as createPart, but the form file name comes from fileName rather
    // than from the file on disk.
    val requestFileContentType = mimeType
    val requestFile =
        asRequestBody((requestFileContentType ?: "application/octet-stream").toMediaTypeOrNull())

    MultipartBody.Part.createFormData(paramName, fileName, requestFile)
}

/**
 * Turns each map entry into a plain form field, and a null map gives an empty list. With prefix
 * "user" and key "name" the field is named user[name]; with an empty prefix it is just name.
 */
fun Map<String, String>?.createMultiParts(prefix: String = ""): List<MultipartBody.Part> {
    return if (this == null) {
        listOf()
    } else {
        val list = ArrayList<MultipartBody.Part>(size)
        forEach {
            val paramName = if (prefix.isEmpty()) it.key else "$prefix[${it.key}]"
            list.add(MultipartBody.Part.createFormData(paramName, it.value))
        }
        list
    }
}

/**
 * Names each element by its index under prefix, so prefix "tags" gives tags[0], tags[1] and so on;
 * the prefix has no default here.
 */
fun List<*>.createMultiParts(prefix: String): List<MultipartBody.Part> {
    val list = ArrayList<MultipartBody.Part>()
    forEachIndexed { index, item ->
        if (item is String || item is Number || item is Boolean) {
            list.add(item.createMultiPart("$prefix[$index]"))
        } else {
            list.addAll(item.createMultiParts("$prefix[$index]"))
        }
    }
    return list
}

/**
 * Reflects over every member property of the runtime class through kotlin-reflect. Each property's
 * toString is sent as a field named prefix[property], or just property when prefix is empty, and a
 * null receiver gives an empty list.
 */
fun Any?.createMultiParts(prefix: String = ""): List<MultipartBody.Part> {
    if (this == null) return listOf()
    val list = ArrayList<MultipartBody.Part>()

    try {
        this::class.memberProperties.forEach { property ->
            val paramName =
                if (prefix.isEmpty()) property.name else "$prefix[${property.name}]"
            // A null property value is written as the text "null", because toString on a null Any?
            // returns that.
            val valueAsAny = property.getter.call(this)

            list.add(MultipartBody.Part.createFormData(paramName, valueAsAny.toString()))
        }
    } catch (e: Exception) {
        // An exception from reflection or a getter stops the loop, but parts gathered before it
        // are still returned; the error goes to elog tagged with the class name.
        val className = this::class.java.simpleName ?: "Unknown"
        e.elog(className)
    }
    return list
}

/**
 * Null becomes an empty field value here, whereas the reflective overload writes a null property
 * as the text "null".
 */
fun Any?.createMultiPart(name: String): MultipartBody.Part = MultipartBody.Part.createFormData(name, this?.toString() ?: "")

/**
 * Adds Moshi converter factory.
 */
fun Retrofit.Builder.useMoshi(
    serializeNulls: Boolean = false,
    lenient: Boolean = true
): Retrofit.Builder = if (serializeNulls && lenient) {
    // Each branch adds exactly one converter factory, and setting both flags stacks the two
    // modifiers. With the defaults, only lenient parsing is enabled and nulls are left out of
    // serialized JSON.
    this.addConverterFactory(moshiConverterFactory.asLenient().withNullSerialization())
} else if (serializeNulls) {
    this.addConverterFactory(moshiConverterFactory.withNullSerialization())
} else if (lenient) {
    this.addConverterFactory(moshiConverterFactory.asLenient())
} else {
    this.addConverterFactory(moshiConverterFactory)
}

/**
 * Allows to easily save file from API responses.
 * @param file File to save.
 */
fun ResponseBody?.saveFile(file: File): Boolean {
    return if (this == null) {
        false
    } else {
        val filePath = file.absolutePath
        var inputStream: InputStream? = null
        try {
            // Copies in 4096-byte chunks until read returns -1, so the whole body never sits in
            // memory; the output file is overwritten, not appended to.
            val buffer = ByteArray(4096)
            inputStream = byteStream()
            FileOutputStream(filePath).use { output ->
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
            true
        } catch (e: Exception) {
            // Any failure is logged and reported as false, and bytes already written stay in the
            // file. The output stream is closed by use and the input stream in finally either way.
            Log.e("saveFile", e.toString())
            false
        } finally {
            inputStream?.close()
        }
    }
}

/**
 * Generates a preconfigured OkHttpClient.
 */
fun generateOkHttpClient(
    addProfiler: Boolean = false,
    requestBuilderInterceptor: (Request.Builder.() -> Unit)? = null,
    okHttpClientAdditionalConfig: (OkHttpClient.Builder.() -> Unit)? = null,
    progressListener: ((progress: Float) -> Unit)? = null,
    autoretries: Boolean = true
): OkHttpClient {
    // Call, connect and read each time out after 60 seconds.
    val builder = OkHttpClient.Builder()
        .callTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)

    if (requestBuilderInterceptor != null) {
        // Application interceptors run in the order they are added, so the request customizer
        // edits the request before the profiler and the progress interceptor see it.
        builder.addInterceptor(Interceptor { chain ->
            val request = chain.request().newBuilder()
            requestBuilderInterceptor.invoke(request)
            return@Interceptor chain.proceed(request.build())
        })
    }
    if (addProfiler) {
        builder.addInterceptor(OkHttpProfilerInterceptor())
    }
    if (progressListener != null) {
        builder.addProgressListener(progressListener)
    }
    // Retry on connection failure stays on unless autoretries is false.
    builder.retryOnConnectionFailure(autoretries)
    // The extra configuration runs last, so it can override the timeouts or the retry setting, or
    // add further interceptors.
    okHttpClientAdditionalConfig?.invoke(builder)

    return builder.build()
}

fun OkHttpClient.Builder.addProgressListener(
    onProgressUpdate: (progress: Float) -> Unit,
) {
    // Adapts the plain lambda to the DownloadProgressListener interface the interceptor takes,
    // forwarding each progress value unchanged.
    addInterceptor(DownloadProgressInterceptor(object : DownloadProgressListener {
        override fun onProgress(progress: Float) {
            onProgressUpdate.invoke(progress)
        }
    }))
}
