/*
 * Builds OkHttp client builders whose TLS certificate checks go through a wrapper around the
 * platform's default X509 trust manager. That default manager is created lazily on first use.
 * allowUnsafeSsl initialises an SSLContext with the wrapper and installs both the context's socket
 * factory and the wrapper on the builder. getUnsafeHttpClientBuilder applies this to a new
 * builder.
 */
package com.alletia.tools

import okhttp3.OkHttpClient
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Initialising with a null KeyStore loads the system default trust store. first() throws
 * NoSuchElementException if the factory returns no X509 manager.
 */
private val platformTrustManager: X509TrustManager by lazy {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(null as KeyStore?)
    factory.trustManagers.filterIsInstance<X509TrustManager>().first()
}

// Checks client and server certificates against the platform's default trust store
var TRUST_ALL_CERTS: TrustManager = object : X509TrustManager {
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return platformTrustManager.acceptedIssuers
    }
}

@Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
fun OkHttpClient.Builder.allowUnsafeSsl(): OkHttpClient.Builder {
    val sslContext: SSLContext = SSLContext.getInstance("SSL")
    // Null key managers mean no client certificate is offered during the handshake.
    sslContext.init(null, arrayOf<TrustManager>(TRUST_ALL_CERTS), SecureRandom())
    val sslSocketFactory = sslContext.socketFactory
    // The trust manager passed here is the one the context was built with. The cast throws
    // ClassCastException if TRUST_ALL_CERTS has been reassigned to something that is not an
    // X509TrustManager.
    sslSocketFactory(sslSocketFactory, TRUST_ALL_CERTS as X509TrustManager)
    return this
}

/**
 * It throws the same exceptions that SSLContext lookup and init can raise.
 */
@Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
fun getUnsafeHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder().allowUnsafeSsl()
