/*
 * Holds an info page's title and HTML description, mapped by Gson from strTitle and strHtmlDesc
 * and passed between Android components as a Parcelable.
 */
package com.alletia.clubin.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Info(
        var infoId: Int,
        @SerializedName(value = "strTitle") var title: String,
        @SerializedName(value = "strHtmlDesc") var htmlDesc: String,
        var clubId: Int = 1139
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel: infoId, title, htmlDesc,
     * clubId.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(infoId)
        dest.writeString(title)
        dest.writeString(htmlDesc)
        dest.writeInt(clubId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Info> = object : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                // The !! throws NullPointerException if a null string was written for title or
                // htmlDesc.
                return Info(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt())
            }
            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }

        }
    }
}
