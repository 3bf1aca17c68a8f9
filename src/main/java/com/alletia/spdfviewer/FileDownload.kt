/*
 * Downloads everything at realUrl into memory, replaces cachedFile with those bytes, then passes
 * the file to onFileDownloaded on the main dispatcher and sets isDownloaded. Any exception on the
 * way is logged and reported through reportDownloadError on the main dispatcher, with isDownloaded
 * left unset.
 */
package com.alletia.spdfviewer

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.write
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.downloadSpdfFile(
    realUrl: URL,
    cachedFile: File,
    onFileDownloaded: (File) -> Unit,
    isDownloaded: MutableState<Boolean>,
    onError: (String) -> Unit,
    url: String,
    c: Context
) {
    try {
        val downloadedBytes = realUrl.readBytes()
        val parent = cachedFile.parentFile
        if (parent != null && !parent.exists()) {
            parent.mkdir()
        }
        // Deleting and recreating makes the write start from an empty file rather than an older
        // cached copy.
        cachedFile.delete()
        cachedFile.createNewFile()
        cachedFile.write(downloadedBytes)
        withContext(Dispatchers.Main) {
            onFileDownloaded(cachedFile)
        }
        isDownloaded.value = true
    } catch (e: Exception) {
        elog(e)
        withContext(Dispatchers.Main) {
            reportDownloadError(e, onError, url, c)
        }
    }
}
