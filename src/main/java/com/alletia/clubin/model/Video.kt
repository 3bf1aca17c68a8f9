/*
 * Immutable video record made Parcelable by Parcelize so it can be put into a Bundle.
 */
package com.alletia.clubin.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only the two image URLs are nullable.
 */
@Parcelize
data class Video(val id: Int, val views: Int, val order: Int, val strName: String, val strDescription: String, val strIdVideo: String, val strUrlImgPromoted: String?, val strUrlImg: String?, val strDate: String, val isActive: Boolean, val isNew: Boolean, val strDuration: String, val isPromoted: Boolean) : Parcelable
