/*
 * Holds one chat message read from JSON by Gson, with some keys renamed through SerializedName,
 * plus derived values: a message id and a cache-directory file named after the attachment URL.
 */
package com.alletia.schat.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.getUrlFileName
import java.io.File

data class ChatMessage(
    @SerializedName("strTimestamp")
    var timestamp: String,
    var idFrom: String,
    var idTo: String,
    @SerializedName("strMessage")
    var message: String,
    @SerializedName("strDate")
    var date: String,
    var idLink: String,
    var typeMsg: String,
    @SerializedName("url_attachment")
    var urlAttachment: String,
    var isRead: Boolean
) {
    /**
     * idFrom "a", idTo "b" and timestamp "5" give "a_b_5".
     */
    val uid: String
        get() = "${idFrom}_${idTo}_$timestamp"

    val filename: String
        get() = urlAttachment.getUrlFileName()

    /**
     * Null when the URL gives no file name; whether the file exists is not checked.
     */
    fun getAttachmentFile(context: Context): File? {
        try {
            if (filename.isNotEmpty())
                return File(context.cacheDir, filename)
        } catch (e: Exception) {
            e.elog(javaClass.simpleName ?: "Unknown")
        }
        return null
    }
}
