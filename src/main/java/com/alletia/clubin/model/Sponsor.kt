/*
 * Holds a sponsor's name, link and image, mapped from JSON by Gson. It implements Parcelable by
 * hand so instances can be passed through Android Parcels.
 */
package com.alletia.clubin.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Sponsor(
        var id: Int = 0,
        @SerializedName("strName")
        var name: String,
        @SerializedName("strUrl")
        var url: String,
        @SerializedName("strUrlImg")
        var urlImg: String,
        var clubId: Int = 1139
) : Parcelable {

    /**
     * Writes an int, three strings and then an int. createFromParcel must read back in exactly
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(urlImg)
        dest.writeInt(clubId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Sponsor> {
        /**
         * Reads the fields in the order writeToParcel wrote them. Each !! throws if its string
         * slot holds null.
         */
        override fun createFromParcel(parcel: Parcel) = Sponsor(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
        )

        override fun newArray(size: Int): Array<Sponsor?> = arrayOfNulls(size)
    }
}
