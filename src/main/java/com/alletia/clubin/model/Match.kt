/*
 * Holds one match as decoded by Gson, with JSON keys mapped through @SerializedName, and lets it
 * pass between Android components as a Parcelable. writeToParcel writes the fields in constructor
 * order and Creator.createFromParcel reads them back in that same order, so the two must change
 * together. Matches sort by their date string read as a number.
 */
package com.alletia.clubin.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Match @JvmOverloads constructor(var idMatch: Int = -1, @SerializedName("strDate") var date: String, @SerializedName("strMatchName") var matchName : String,
				@SerializedName("strPlace")var place: String, var pointsHome: Int = -1, var pointsAway : Int = -1,
                 @SerializedName("strHomeTeam")var homeTeam : String,
                 @SerializedName("strHomeTeamUrlThumb")var homeTeamUrlThumb: String,
                 @SerializedName("strAwayTeam")var awayTeam : String, @SerializedName("strAwayTeamUrlThumb")var awayTeamUrlThumb : String?,
                 @SerializedName("strStatus")var status : String, @SerializedName("status") var statusCode : String?,
                 var isLiveMatch: Boolean = false, @SerializedName("strHomeQuarters") var homeQuarters: String?,
                 @SerializedName("strAwayQuarters")var awayQuarters: String?, @SerializedName("strTimer") var timer: String?,
                 @SerializedName("strUrlImgCompetition") var urlImgCompetition: String? = null,
                 var isLastMatch: Boolean = false, var isNextMatch: Boolean = false, var strUrlTicketing: String? = null,
                 var strTextTicketButton: String? = null, val isHomeMatch: Boolean? = false,
                 @SerializedName("strUrlBuyTickets") val urlTickets: String? = null,
                 @SerializedName("strUrlBuyVIPTickets") val urlVipTickets: String? = null,
                 @SerializedName("strGenderName") var genderName: String? = null,
                 @SerializedName("strGenderColor") var genderColor: String? = null) : Parcelable, Comparable<Match>{

	// Declared outside the constructor, so equals, hashCode, copy and the parcel leave it out, and
	// it reads false after unparceling.
	var shouldShowMonth = false

	override fun compareTo(other: Match): Int {
		// Both dates go through toLong, so date must hold only digits or a NumberFormatException
		// is thrown; for example "200" against "150" gives 50, placing this match after the other.
		return (this.date.toLong() - other.date.toLong()).toInt()
	}

	class Creator : Parcelable.Creator<Match> {
		override fun createFromParcel(parcel: Parcel): Match {
			// Arguments are read by position in writeToParcel's order; each !! throws if a
			// non-null field arrived as null.
			return Match(
					parcel.readInt(),
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readInt(),
					parcel.readInt(),
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readString(),
					parcel.readString()!!,
					parcel.readString(),
					parcel.readInt() != 0,
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),

					parcel.readInt() != 0,
					parcel.readInt() != 0,
					parcel.readString(),


					parcel.readString(),
					{
						// A leading 0 marks a null value, otherwise the flag follows
						val read = parcel.readInt()
						if (read == 0) null else parcel.readInt() != 0
					}(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString())
		}

		override fun newArray(size: Int): Array<Match?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Match> = Creator()
	}

	// Returns 0 because no file descriptors are written.
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(idMatch)
		parcel.writeString(date)
		parcel.writeString(matchName)
		parcel.writeString(place)
		parcel.writeInt(pointsHome)
		parcel.writeInt(pointsAway)
		parcel.writeString(homeTeam)
		parcel.writeString(homeTeamUrlThumb)
		parcel.writeString(awayTeam)
		parcel.writeString(awayTeamUrlThumb)
		parcel.writeString(status)
		parcel.writeString(statusCode)
		// Booleans are written as 1 or 0 and read back with != 0.
		parcel.writeInt(if (isLiveMatch) 1 else 0)
		parcel.writeString(homeQuarters)
		parcel.writeString(awayQuarters)
		parcel.writeString(timer)
		parcel.writeString(urlImgCompetition)

		parcel.writeInt(if (isLastMatch) 1 else 0)
		parcel.writeInt(if (isNextMatch) 1 else 0)
		parcel.writeString(strUrlTicketing)

		parcel.writeString(strTextTicketButton)

		// A null writes only 0, false writes 1 then 0, and true writes 1 then 1.
		if (isHomeMatch == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (isHomeMatch) 1 else 0)
		}
		parcel.writeString(urlTickets)
		parcel.writeString(urlVipTickets)
		parcel.writeString(genderName)
		parcel.writeString(genderColor)
	}

}
