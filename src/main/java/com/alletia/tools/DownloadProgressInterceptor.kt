package com.alletia.tools

import okhttp3.Interceptor
import okhttp3.Response

fun interface DownloadProgressListener {
    /** progress: percent of the body read so far, 0 to 100. */
    fun onProgress(progress: Float)
}

/**
 * Reports to listener how much of each response body has been read.
 */
class DownloadProgressInterceptor(private val listener: DownloadProgressListener) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Code and headers pass unchanged. Only the body is swapped, so progress comes as the
        // caller reads it.
        return response.newBuilder().body(DownloadProgressResponseBody(response.body, listener)).build()
    }
}
