package com.alletia.tools

import android.content.Context
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

/**
 * Set once by initCachedOkHttpClient. A plain client handed out without a context is never stored
 * here.
 */
private var cachedOkHttpClient: OkHttpClient? = null

/**
 * Builds, once per process, the client whose responses are kept on disk (maxSize bytes in the
 * cache folder); later calls leave it as it is.
 */
fun initCachedOkHttpClient(context: Context, maxSize: Long = 50L * 1024 * 1024): OkHttpClient =
    cachedOkHttpClient ?: OkHttpClient.Builder()
        .cache(Cache(File(context.cacheDir, "http_cache"), maxSize))
        .build()
        .also { cachedOkHttpClient = it }

/** The shared caching client; without a context before it was built, a plain client. */
fun getCachedOkHttpClient(context: Context? = null): OkHttpClient =
    cachedOkHttpClient ?: context?.let { initCachedOkHttpClient(it) } ?: OkHttpClient()
