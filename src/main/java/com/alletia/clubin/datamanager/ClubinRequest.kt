package com.alletia.clubin.datamanager

import android.os.LocaleList
import com.alletia.clubin.helpers.ClubinPreferences

/**
 * @property token user token
 * @property lang user language
 * @property userId logged in user id, -1 if not logged in
 * @property platform always 'android'
 */
open class ClubinRequest {
	/**
	 * All values are read once, when the request object is built, not when it is sent.
	 */
	val token = ClubinPreferences.token ?: ""
	val lang: String = LocaleList.getDefault().get(0).language
	/**
	 * -1 marks a request made while logged out.
	 */
	val userId = if (ClubinPreferences.isLoggedIn) ClubinPreferences.user.id else -1
	val platform = "android"
}
