/*
 * Opens a stream on the given URL on the calling thread. It passes the stream, or null after any
 * failure, to the callback inside main.
 */
package com.alletia.clubin.datamanager

import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope
import java.io.InputStream
import java.net.URL

internal fun CoroutineScope.inputStreamFromUrl(
    url: String,
    callback: (InputStream?) -> Unit
) {
    // The stream is not closed here, so the callback owns it.
    val stream: InputStream? = try {
        URL(url).openStream()
    } catch (e: Exception) {
        e.elog(this.javaClass.simpleName ?: "Unknown")
        null
    }
    main { callback(stream) }
}
