/*
 * Parcelable tweet record in which id and tweet URL are non-null, while date, text and image URL
 * may be null.
 */
package com.alletia.clubin.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tweet(
    val idTweet: String,
    val strDate: String?,
    val strTweet: String?,
    val strUrlImg: String?,
    val strUrlTweet: String
) : Parcelable
