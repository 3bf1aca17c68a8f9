/*
 * Holds one player's profile as a Parcelable data class, with several fields read from differently
 * named JSON keys through Gson. Players sort by shirt number, then by id, and the stored position
 * key can be shown as a localized role name.
 */
package com.alletia.clubin.model

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alletia.clubin.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class Player(var id: Int,
                  @SerializedName("strNumber") var number: String,
                  @SerializedName("strName") var name: String,
                  @SerializedName("strSurname") var surname: String,
                  @SerializedName("strUrlImg") var urlImg: String,
                  var weight: Int,
                  var height: Int,
                  var birthdate: String?,
                  @SerializedName("strPosition") var position: String,
                  var nickname: String,
                  @SerializedName("strTwitter") var twitter: String?,
                  @SerializedName("strInstagram") var instagram: String?,
                  @SerializedName("strGender") var gender: String?,
                  var order: Int,
                  var clubId: Int = 1139

) : Parcelable,Comparable<Player> {
    override fun compareTo(other: Player): Int {
        // Shirt numbers are parsed as integers, and any non-numeric number counts as -1. For
        // example, "7" against "10" gives -3, so 7 sorts first, while "A" sorts before "0".
        var diff =  (number.toIntOrNull() ?: -1) - (other.number.toIntOrNull() ?: -1)
        // Two non-numeric numbers both become -1 and tie here as well, so they also fall back to
        // id order.
        if ( diff == 0) {
            diff = id - other.id//esto es por si dos tíos tienen el mismo númeor
        }

        return diff
    }

    /**
     * Only the five known position keys map to string resources; any other value, including an
     * empty one, is returned unchanged.
     */
    fun getPositionString(context: Context): String {
        when (position) {
            "escorta" -> return context.getString(R.string.role_escorta)
            "aler" -> return context.getString(R.string.role_aler)
            "base" -> return context.getString(R.string.role_base)
            "pivot" -> return context.getString(R.string.role_pivot)
            "aler_pivot" -> return context.getString(R.string.role_aler_pivot)
            else -> return position
        }
    }
}
