/*
 * Blocks OkHttp requests before they are sent when the active network cannot reach the internet,
 * and signals this with NoConnectivityException.
 */
package com.alletia.tools.datamanager

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(private val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Checked on every request; since the exception is an IOException, OkHttp reports it to
        // the caller as a failed call.
        if (!isNetworkConnected(context)) {
            throw NoConnectivityException() // Throw custom exception.
        }

        val builder = chain.request().newBuilder()
        return chain.proceed(builder.build())
    }
}

/**
 * True when the active network can reach the internet.
 */
fun isNetworkConnected(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network and unknown capabilities are both treated as offline.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
