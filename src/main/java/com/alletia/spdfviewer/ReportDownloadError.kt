/*
 * Passes an exception's message to onError, substituting a localized download-error string when
 * the message equals the URL itself.
 */
package com.alletia.spdfviewer

import android.content.Context

import com.alletia.scomposecomponents.R

internal fun reportDownloadError(
    ex: Exception,
    onError: (String)->Unit,
    url: String,
    c: Context
){
    var exMessage = ex.localizedMessage ?: ex.message ?: "Error"
    if(exMessage == url){
        exMessage = c.getString(R.string.pdf_download_error)
    }
    onError.invoke(exMessage)
}
