/*
 * Immutable season-ticket match record with all fields nullable; @Parcelize generates the
 * Parcelable write and read code, so instances can travel through Android Bundles and Intents.
 */
package com.alletia.clubin.model.seasonTicketMatches

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeasonTicketMatch(
        val balance: Double?,
        val id: Int?,
        val isHandover: Boolean?,
        val isReleased: Boolean?,
        val koobinId: Int?,
        val strAway: String?,
        val strDate: String?,
        val strHome: String?,
        val strUrlImgAway: String?,
        val strUrlImgHome: String?
) : Parcelable
