/*
 * Named, ordered category holding its list of videos.
 */
package com.alletia.clubin.model

data class VideoCategory(
        val arrayVideos: List<Video>,
        val id: Int,
        val order: Int,
        val strName: String
)
