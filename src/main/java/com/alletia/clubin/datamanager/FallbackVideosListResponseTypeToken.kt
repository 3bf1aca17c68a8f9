/*
 * Supplies a Gson TypeToken for VideosListResponse, capturing its full generic type for parsing.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class FallbackVideosListResponseTypeToken : TypeToken<VideosListResponse>()
