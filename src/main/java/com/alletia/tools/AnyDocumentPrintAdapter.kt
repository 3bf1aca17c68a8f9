/*
 * Streams a file from disk, unchanged, to the Android print framework. onLayout reports a document
 * named after the file's last path segment, with the configured content type and an unknown page
 * count. onWrite then copies the file's bytes into the descriptor the print system supplies. Both
 * methods check the cancellation signal and report their outcome only through the callback they
 * are given.
 */
package com.alletia.tools

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import com.alletia.skotlinextensions.elog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class AnyDocumentPrintAdapter(
    var context: Context,
    var path: String,
    private val contentType: Int = PrintDocumentInfo.CONTENT_TYPE_DOCUMENT
) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes,
        printAttributes1: PrintAttributes,
        cancellationSignal: CancellationSignal,
        layoutResultCallback: LayoutResultCallback,
        extras: Bundle
    ) {
        if (cancellationSignal.isCanceled) {
            layoutResultCallback.onLayoutCancelled()
            return
        }
        val info = PrintDocumentInfo
            .Builder(File(path).name)
            .setContentType(contentType)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            .build()

        // The layout is reported as changed whenever the new attributes differ from the old ones
        // by equals, so equal attributes let the framework reuse earlier output.
        layoutResultCallback.onLayoutFinished(info, oldAttributes != printAttributes1)
    }

    override fun onWrite(pages: Array<PageRange>, parcelFileDescriptor: ParcelFileDescriptor, cancellationSignal: CancellationSignal, writeResultCallback: WriteResultCallback) {
        var input: InputStream? = null
        var output: OutputStream? = null

        try {
            input = FileInputStream(File(path))
            output = FileOutputStream(parcelFileDescriptor.fileDescriptor)

            val buf = ByteArray(16384)
            var bytesRead: Int
            // The loop stops when read returns -1 at end of file or when cancellation is seen.
            // Only bytesRead bytes are written, so a short final chunk of, say, 100 bytes writes
            // 100 and not 16384.
            while (input.read(buf).also { bytesRead = it } >= 0 && !cancellationSignal.isCanceled) output.write(buf, 0, bytesRead)
            if (cancellationSignal.isCanceled) writeResultCallback.onWriteCancelled()
            else writeResultCallback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (exception: Exception) {
            // Any failure, such as a missing file at path, is reported with the exception's
            // message, which may be null.
            writeResultCallback.onWriteFailed(exception.message)
            elog(exception)
        } finally {
            // The streams stay null if opening threw, so only the ones that were actually opened
            // are closed.
            try {
                input?.close()
                output?.close()
            } catch (e: IOException) {
                elog(e)
            }
        }
    }
}
