/*
 * Carries one integer video id in a ClubinRequest data class.
 */
package com.alletia.clubin.datamanager

data class VideosCountRequest(val videoId: Int) : ClubinRequest()
