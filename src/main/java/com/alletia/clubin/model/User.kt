/*
 * Holds one user's profile as read from JSON by Gson, with most fields mapped from "str"-prefixed
 * keys. Computed properties turn the stored date strings into Date objects and join the name
 * parts. drawAvatarInto shows the user's image in an ImageView, or a gender-based placeholder.
 */
package com.alletia.clubin.model

import android.widget.ImageView
import com.google.gson.annotations.SerializedName
import com.alletia.clubin.R
import com.alletia.clubin.model.profile.BaseTeam
import com.alletia.clubin.model.profile.CallMyPlayer
import com.alletia.skotlinextensions.loadUrlCircle
import com.alletia.skotlinextensions.toDate
import java.util.Date

data class User(var id: Int,
				@SerializedName("strName")
				var name: String,
				@SerializedName("strSurname")
				var surname: String,
				@SerializedName("strMail")
				var mail: String,
				var lang: String,
				@SerializedName("strPhone")
				var phone: String,
				var airlaunchId: String,
				var isLinked: Int,
				@SerializedName("strGender")
                var gender: String,
				@SerializedName("strBirthdate")
				var birthdate: String,
				@SerializedName("strPostalCode")
				var postalCode: String? = null,

				@SerializedName("strUrlImg")
				var urlImg: String,
				var arraySeasonTickets: List<SeasonTicket>? = null,
				var arrayBaseTeams: List<BaseTeam>? = null,
				var arrayMyPlayers: List<CallMyPlayer>? = null,
				var strHealthyDate: String? = null,
				var isMember: Boolean = false,
				var isAffiliate: Boolean? = false,
				@SerializedName("strAlias")
				var nickname: String? = null,
				var isEmployee: Boolean,
				var isFirstTeam: Boolean,
				val idPlayerFirstTeam: Int? = null) {


	val birthdateObject : Date
		get() {
			// When toDate returns null, the current time is used instead, so this property never
			// yields null.
			return birthdate.toDate("yyyy-MM-dd HH:mm:ss") ?: Date()
		}

	val healthyDateObject : Date
		get() {
			// strHealthyDate may be null; toDate is called on the nullable value, and a null
			// result falls back to now.
			return strHealthyDate.toDate("yyyy-MM-dd HH:mm:ss") ?: Date()
		}

	val fullName : String
		get() {
			// trim drops the joining space when a part is empty, e.g. name "Anna" and surname ""
			// give "Anna".
			return "$name $surname".trim()
		}

    fun isMale(): Boolean {
        // The check ignores case; any other value, including "", counts as not male.
        return gender.lowercase() == "m"
    }

	fun drawAvatarInto(imageView: ImageView) {
	    // An empty URL uses the local placeholder directly; otherwise the same placeholder is
	    // passed to the URL load.
	    if (urlImg.isEmpty()) {
            imageView.setImageResource(when {
                isMale() -> R.drawable.placeholder_basquet_home
                else -> R.drawable.placeholder_basquet_dona
            })
	    } else {
	        imageView.loadUrlCircle (
	            url = urlImg,
	            true,
	            placeholder = when {
                    isMale() -> R.drawable.placeholder_basquet_home
                    else -> R.drawable.placeholder_basquet_dona
                })
	    }
	}

	companion object {

		fun getEmptyUser(): User {
			// Arguments are positional: id -1, then six empty strings, isLinked 0, then empty
			// gender, birthdate, postalCode and urlImg. So the avatar always falls back to the
			// non-male placeholder.
			return User(-1,"","","","","","",0,"","","",
				"",null, null, null, null,
				false, false, null, false, false, null)
		}
	}
}
