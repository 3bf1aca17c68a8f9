/*
 * Hands the file currently held in the Compose state to the download callback.
 */
package com.alletia.spdfviewer

import androidx.compose.runtime.MutableState

import java.io.File

private fun notifyFileDownloaded(
    onFileDownloaded: (File) -> Unit,
    cachedFile: MutableState<File>
){
    onFileDownloaded.invoke(cachedFile.value)
}
