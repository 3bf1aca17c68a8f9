/*
 * Holds a player record read with Gson, where prefixed JSON keys map to shorter property names. It
 * orders itself against Player by shirt number, then by id, and turns the stored position key into
 * localized text.
 */
package com.alletia.clubin.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.alletia.clubin.R

data class BaseTeamPlayer(
    var id: Int,
    var nickname: String,
    var weight: Int,
    var height: Int,
    var order: Int,
    @SerializedName("strNumber") var number: String,
    @SerializedName("strName") var name: String,
    @SerializedName("strSurname") var surname: String,
    @SerializedName("strUrlImg") var urlImg: String?,
    var birthdate: String,
    @SerializedName("strPosition") var position: String,
    @SerializedName("strType") var type: String,
    @SerializedName("strGender") var gender: String,
    @SerializedName("strTwitter") var twitter: String?,
    @SerializedName("strInstagram") var instagram: String?,
    var clubId: Int = 0
) : Comparable<Player> {

    override fun compareTo(other: Player): Int {
        // A number that does not parse counts as -1. For example, "A" against "5" gives -1 - 5 =
        // -6, so "A" sorts first. Equal numbers fall back to the id difference.
        val numberInt = number.toIntOrNull() ?: -1
        val otherNumberInt = other.number.toIntOrNull() ?: -1
        val result = numberInt - otherNumberInt
        if (result == 0) {
            return id - other.id
        }
        return result
    }

    fun getPositionString(context: Context): String {
        // Known position keys map to string resources, and any other value is returned unchanged.
        return when (position) {
            "escorta" -> context.getString(R.string.role_escorta)
            "aler" -> context.getString(R.string.role_aler)
            "base" -> context.getString(R.string.role_base)
            "pivot" -> context.getString(R.string.role_pivot)
            "aler_pivot" -> context.getString(R.string.role_aler_pivot)
            else -> position
        }
    }
}
