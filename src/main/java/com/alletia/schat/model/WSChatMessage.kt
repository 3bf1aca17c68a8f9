/*
 * Gson model for a chat message in server JSON; four fields take different JSON keys through
 * SerializedName, and the model converts itself into ChatMessage.
 */
package com.alletia.schat.model

import com.google.gson.annotations.SerializedName

data class WSChatMessage(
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
    var isRead: Int
) {
    /**
     * isRead becomes true only when it equals 1; every other field passes across unchanged.
     */
    fun getFixed(): ChatMessage {
        return ChatMessage(timestamp, idFrom, idTo, message, date, idLink, typeMsg, urlAttachment, isRead == 1)
    }
}
