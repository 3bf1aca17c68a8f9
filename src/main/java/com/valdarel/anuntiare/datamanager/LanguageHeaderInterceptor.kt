/*
 * Adds an Accept-Language header taken from Anuntiare.getLanguage() and a JSON Accept header to
 * each request passing through it. addHeader appends, so existing values of these headers are kept
 * alongside.
 */
package com.valdarel.anuntiare.datamanager

import com.valdarel.anuntiare.Anuntiare
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class LanguageHeaderInterceptor: Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.addHeader("Accept-Language", Anuntiare.getLanguage())
        requestBuilder.addHeader("Accept", "application/json")
        return chain.proceed(requestBuilder.build())
    }
}
