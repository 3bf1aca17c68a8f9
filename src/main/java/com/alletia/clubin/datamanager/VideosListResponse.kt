/*
 * Holds a non-null VideoCategory list in a ClubinResponse data class.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.VideoCategory

data class VideosListResponse(val arrayCategories: List<VideoCategory>) : ClubinResponse()
