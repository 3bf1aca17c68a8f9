/*
 * Wraps an OkHttp response body so that reading its content reports download percentage to a
 * listener. source() builds one buffered source over a counting ForwardingSource and reuses it on
 * later calls. Each successful read adds to a running byte total and, when the wrapped body's
 * length is known, reports total * 100 / length.
 */
package com.alletia.tools

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import java.io.IOException

class DownloadProgressResponseBody(
  private val responseBody: ResponseBody?,
  private val listener: DownloadProgressListener
) : ResponseBody() {

  private var bufferedSource: BufferedSource? = null

  override fun contentType(): MediaType? {
    return responseBody?.contentType()
  }

  override fun contentLength(): Long {
    return responseBody?.contentLength() ?: 0L
  }

  override fun source(): BufferedSource {
    if (bufferedSource == null) {
      if (responseBody != null) {
        bufferedSource = source(responseBody.source()).buffer()
      }
    }
    return bufferedSource!!
  }

  private fun source(source: Source): Source {
    return object : ForwardingSource(source) {
      var totalBytesRead: Long = 0

      @Throws(IOException::class)
      override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = super.read(sink, byteCount)
        if (bytesRead != -1L) {
          totalBytesRead += bytesRead
          if (responseBody != null && responseBody.contentLength() != -1L) {
            // For example, 512 of 2048 bytes read gives 25.0, and a length of -1 skips reporting.
            val progress = totalBytesRead * 100.0f / responseBody.contentLength()
            listener.onProgress(progress)
          }
        }
        return bytesRead
      }
    }
  }
}
