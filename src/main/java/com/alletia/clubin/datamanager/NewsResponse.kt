/*
 * A response holding a total count and a list of News, both mutable.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.News

data class NewsResponse(
        var total: Int,
        var array: List<News>
) : ClubinResponse()
