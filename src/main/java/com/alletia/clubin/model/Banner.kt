/*
 * Holds one banner's display data and access flags, and lets it pass between Android components as
 * a Parcelable. writeToParcel and createFromParcel must handle fields in the same order. Each
 * nullable field travels as a presence int (0 for null, 1 for present) followed by its value.
 * urlWeb appends the stored user id for some links.
 */
package com.alletia.clubin.model

import android.os.Parcel
import android.os.Parcelable
import com.alletia.clubin.helpers.ClubinPreferences

data class Banner (
    val strTitle: String,
    val strUrlImg: String,
    val strUrlWeb: String,
    val order: Int,
    val id: Int = -1,
    val isOnlyMembers: Boolean = false,
    val isOnlyUsersReg: Boolean = false,
    val isUserId: Boolean? = false,
    val isTop : Boolean?,
    val isOnlyAffiliates: Boolean?,
    val type: Int?,
    val isNavigation: Boolean,
    val isPdf: Boolean
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Banner> = object : Parcelable.Creator<Banner> {
            override fun createFromParcel(`in`: Parcel): Banner {
                 // Reads in exactly the order writeToParcel writes. For each nullable field the
                 // presence int is read first, and the value int is read only when it was nonzero,
                 // so any order mismatch shifts every later field.
                 return  Banner(
                     `in`.readString()!!,
                     `in`.readString()!!,
                     `in`.readString()!!,
                     `in`.readInt(),
                     `in`.readInt(),
                     `in`.readInt() != 0,  //isOnlyMembers
                     `in`.readInt() != 0,  //isOnlyUsersReg
                     if (`in`.readInt() == 0) null else `in`.readInt() != 0,  //isUserId
                     if (`in`.readInt() == 0) null else `in`.readInt() != 0,  //isTop
                     if (`in`.readInt() == 0) null else `in`.readInt() != 0,  //isOnlyAffiliates
                     if (`in`.readInt() == 0) null else `in`.readInt(),  //type
                     `in`.readInt() != 0,  //isNavigation
                     `in`.readInt() != 0  //isPdf

                 )
            }

            override fun newArray(size: Int): Array<Banner?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(strTitle)
        dest.writeString(strUrlImg)
        dest.writeString(strUrlWeb)
        dest.writeInt(order)
        dest.writeInt(id)
        dest.writeInt(if (isOnlyMembers) 1 else 0)
        dest.writeInt(if (isOnlyUsersReg) 1 else 0)
        // Nullable encoding example: isUserId = null writes a single 0, isUserId = false writes 1
        // then 0, and type = 3 writes 1 then 3.
        if (isUserId  == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isUserId!!) 1 else 0)
        }

        if (isTop  == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isTop!!) 1 else 0)
        }

        if (isOnlyAffiliates  == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isOnlyAffiliates!!) 1 else 0)
        }

        if (type  == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type!!)
        }

        dest.writeInt(if (isNavigation) 1 else 0)
        dest.writeInt(if (isPdf) 1 else 0)
    }

    /**
     * Appends the user id only when isUserId is true (null counts as false) and isOnlyUsersReg is
     * set. For example, strUrlWeb "base" with userId 42 gives "base/42", and otherwise strUrlWeb
     * is returned unchanged.
     */
    val urlWeb: String
        get() = if (isUserId == true && isOnlyUsersReg) {
            "$strUrlWeb/${ClubinPreferences.userId}"
        } else {
            strUrlWeb
        }
}
