/*
 * Carries one match result with every field nullable, and lets it pass between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, writing each nullable Int as
 * a flag followed by the value only when the value is present. The nested Creator reads them back
 * in exactly that order, so the two must change together. getDate parses strDate with
 * yyyyMMddHHmm, and getFormattedDate renders the result as dd/MM/yyyy HH:mm.
 */
package com.alletia.clubin.model

import android.os.Parcel
import android.os.Parcelable

import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString

import java.util.Date

class WeekMatchResult : Parcelable {
    val id: Int?
    val strHomeTeamUrlThumb: String?
    val strAwayTeamUrlThumb: String?
    val pointsHome: Int?
    val pointsAway: Int?
    val strHomeTeam: String?
    val strAwayTeam: String?
    val strTeam: String?
    val strDate: String?
    val strPlace: String?
    val order: Int?

    constructor(
        id: Int?,
        strHomeTeamUrlThumb: String?,
        strAwayTeamUrlThumb: String?,
        pointsHome: Int?,
        pointsAway: Int?,
        strHomeTeam: String?,
        strAwayTeam: String?,
        strTeam: String?,
        strDate: String?,
        strPlace: String?,
        order: Int?
    ) {
        this.id = id
        this.strHomeTeamUrlThumb = strHomeTeamUrlThumb
        this.strAwayTeamUrlThumb = strAwayTeamUrlThumb
        this.pointsHome = pointsHome
        this.pointsAway = pointsAway
        this.strHomeTeam = strHomeTeam
        this.strAwayTeam = strAwayTeam
        this.strTeam = strTeam
        this.strDate = strDate
        this.strPlace = strPlace
        this.order = order
    }

    /**
     * Expects a twelve-digit year, month, day, hour and minute string; a null strDate yields null
     * without calling the parser.
     */
    fun getDate(): Date? {
        return strDate?.toDate("yyyyMMddHHmm")
    }

    /**
     * The possibly null Date is passed straight to the nullable-receiver toString extension with
     * the display pattern.
     */
    fun getFormattedDate(): String {
        return getDate().toString("dd/MM/yyyy HH:mm")
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    // Each nullable Int is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here is id, both thumbnails, both scores, home team, away team, team, date,
        // place, then order; the Creator's argument list follows this order.
        if (id != null) {
            dest.writeInt(1)
            dest.writeInt(id)
        } else {
            dest.writeInt(0)
        }
        // writeString accepts null, so string fields need no presence flag.
        dest.writeString(strHomeTeamUrlThumb)
        dest.writeString(strAwayTeamUrlThumb)
        if (pointsHome != null) {
            dest.writeInt(1)
            dest.writeInt(pointsHome)
        } else {
            dest.writeInt(0)
        }
        if (pointsAway != null) {
            dest.writeInt(1)
            dest.writeInt(pointsAway)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(strHomeTeam)
        dest.writeString(strAwayTeam)
        dest.writeString(strTeam)
        dest.writeString(strDate)
        dest.writeString(strPlace)
        if (order != null) {
            dest.writeInt(1)
            dest.writeInt(order)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Kotlin evaluates arguments left to right, so each flag is read before its value. A zero flag
     * skips the value read entirely, which matches what the writer wrote.
     */
    class Creator : Parcelable.Creator<WeekMatchResult> {
        override fun createFromParcel(parcel: Parcel): WeekMatchResult {
            return WeekMatchResult(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<WeekMatchResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WeekMatchResult> = Creator()
    }
}
