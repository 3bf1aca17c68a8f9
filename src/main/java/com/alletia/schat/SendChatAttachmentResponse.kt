/*
 * Parsed upload reply; strUrlFile is null when the server omits it.
 */
package com.alletia.schat

import com.alletia.tools.BaseResponse

data class SendChatAttachmentResponse(
    val strUrlFile: String?
) : BaseResponse()
