/*
 * Base for the app's response types, extending BaseResponse with a nullable token and a single
 * HTTP code reaction.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.tools.BaseResponse
import com.alletia.tools.HttpCodeReaction
import java.net.HttpURLConnection

open class ClubinResponse : BaseResponse() {
	val token: String? = null

	// An unauthorized response logs the user out
	override val httpCodeReactions: List<HttpCodeReaction>
		get() {
			// A new list is built on every read of this property.
			return listOf(
					HttpCodeReaction(HttpURLConnection.HTTP_UNAUTHORIZED, reaction = { ClubinPreferences.logout() })
			)
		}
}
