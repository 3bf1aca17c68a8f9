/*
 * Club record parsed by Gson and passed between Android components as a Parcelable, written and
 * rebuilt field by field.
 */
package com.alletia.clubin.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Club(
        var idClub: Int = 0,
        @SerializedName("strUrlImgClub")
        var urlImgClub: String? = null,
        @SerializedName("strUrlClub")
        var urlClub: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(idClub)
        dest.writeString(urlImgClub)
        dest.writeString(urlClub)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Club> = Creator()
    }

    class Creator : Parcelable.Creator<Club> {
        override fun createFromParcel(parcel: Parcel): Club {
            // Reads in the same order writeToParcel wrote: id, image URL, then club URL.
            return Club(parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Club?> {
            return arrayOfNulls(size)
        }
    }

}
