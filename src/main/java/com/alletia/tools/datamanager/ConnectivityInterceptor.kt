package com.alletia.tools.datamanager

import android.content.Context
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Runs before the request is sent, so an offline device fails fast without opening a connection.
 */
class ConnectivityInterceptor(private val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // isNetworkConnected is not defined here; it must be reachable from this package.
        if (!isNetworkConnected(context)) {
            throw NoConnectivityException() // Throw custom exception.
        }

        val builder = chain.request().newBuilder()
        return chain.proceed(builder.build())
    }
}
