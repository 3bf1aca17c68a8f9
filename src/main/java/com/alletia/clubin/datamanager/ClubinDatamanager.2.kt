package com.alletia.clubin.datamanager

import android.os.LocaleList
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.getBodyOrError
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.Job
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

@Suppress("ObjectLiteralToLambda", "unused", "UNUSED_ANONYMOUS_PARAMETER")
class ClubinDatamanager {

	companion object {

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// Global
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		const val LOCALE = "LOCALE"

		/**
		 * Both services share this client, so the 45-second read, connect and write timeouts and
		 * its connection pool apply to every request.
		 */
		private val httpClient = OkHttpClient.Builder()
			.readTimeout(45, TimeUnit.SECONDS)
			.connectTimeout(45, TimeUnit.SECONDS)
			.writeTimeout(45, TimeUnit.SECONDS)
			.build()

		/**
		 * Retrofit requires the base URL to end in "/" for relative endpoint paths to resolve
		 * under "api/"; without it the last segment would be replaced.
		 */
		internal val service: FutbolService = Retrofit.Builder()
			.baseUrl("https://app.sportsclub.example/api/")
			.addConverterFactory(GsonConverterFactory.create())
			.client(httpClient)
			.build()
			.create(FutbolService::class.java)

		/**
		 * This is a second Retrofit instance on a different host that reuses the same client and
		 * Gson conversion.
		 */
		internal val bgCrmService: BGCmsService = Retrofit.Builder()
			.baseUrl("https://crm.sportsclub.example/api/")
			.addConverterFactory(GsonConverterFactory.create())
			.client(httpClient)
			.build()
			.create(BGCmsService::class.java)

		// Web
		fun getCurrentHomeUrl(): String {
			// Only the first entry of the default locale list is checked, so a secondary "ca" or
			// "es" preference is ignored; for a device whose first locale is Spanish this yields
			// "home/es", and for any other first language it yields plain "home".
			return when (LocaleList.getDefault()[0].language) {
				"ca", "es" -> "home/${LocaleList.getDefault()[0].language}"
				else -> "home"
			}
		}

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// Common
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		internal fun ClubinResponse.defaultHandle(onReady: (mOk: Boolean, strMessage: String) -> Unit) {
			// The callback is posted to the main thread so callers can update the UI directly,
			// whatever thread produced the response.
			main { onReady(safeIsOk, safeMessage) }
		}

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// User
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		fun register(strPhone: String, strName: String, strSurname: String, strPostalCode: String, strPwd: String, strMail: String, strGender: String, strBirthdate: String, isMarketing: Boolean, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { registerCoroutine(strPhone, strName, strSurname, strPostalCode, strPwd, strMail, strGender, strBirthdate, isMarketing, onReady) }

		/**
		 * Like the other public calls here, this returns the Job from background, so callers can
		 * cancel it; onReady receives the success flag and the server message.
		 */
		fun login(email: String, password: String, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { loginCoroutine(email, password, onReady) }

		fun logout(onReady: (mOk: Boolean, strMessage: String) -> Unit) =
			background { logoutCoroutine() ?: run { clearUser(); onReady(true, ""); null } }

		/**
		 * This runs on the calling thread and blocks on execute(), so it must not be called from
		 * the main thread; it reports nothing back, unlike userProfile, which uses a callback.
		 */
		internal fun userProfileSync() {
			// Without a logged-in session there is no profile to fetch, so nothing is requested
			// and preferences are left as they are.
			if (ClubinPreferences.isLoggedIn) {
				val response = try {
					service.profile().execute().getBodyOrError<UserProfileResponse>()
				} catch (e: Exception) {
					e.elog(javaClass.simpleName ?: "Unknown")
					null
				}
				// The token and stored user are replaced only when the response is ok and carries
				// a user, so a failed, thrown or empty fetch leaves the current session untouched.
				if (response.safeIsOk && response?.user != null) {
					// handleToken runs before the user is stored, so the saved token and profile
					// come from the same response.
					handleToken(response)
					ClubinPreferences.user = response.user
				}
			}
		}

		fun userProfile(onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { userProfileCoroutine(onReady) }

		fun changePassword(oldPassword: String, newPassword: String, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { changePasswordCoroutine(oldPassword, newPassword, onReady) }

		fun updateProfile(phone: String, name: String, surname: String, zip: String, gender: String, birthdate: String, avatar: File?, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { updateProfileCoroutine(phone, name, surname, zip, gender, birthdate, avatar, onReady) }

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// Season Tickets
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		fun memberHash(id: String, onReady: (mOk: Boolean, strHash: String) -> Unit) = background { memberHashCoroutine(id, onReady) }

		fun seasonTickets(id: String, code: String, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { seasonTicketsCoroutine(id, code, onReady) }

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// Club
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		fun home(onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { homeCoroutine(onReady) }

		fun news(onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { newsCoroutine(onReady) }

		/**
		 * The calendar callback returns two strings, the calendar and the attendances, where most
		 * calls return only a message.
		 */
		fun calendar(isFemale: Boolean, onReady: (mOk: Boolean, strCalendar: String, strAttendances: String) -> Unit) = background { calendarCoroutine(isFemale, onReady) }

		fun club(isFemale: Boolean, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { clubCoroutine(isFemale, onReady) }

		fun classification(onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { classificationCoroutine(onReady) }

		/**
		 * No callback is given, so the result of the health check is not reported to the caller.
		 */
		fun checkHealth() = background { checkHealthCoroutine() }

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// Bookings
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		fun bookingSeasonTickets(bookingMatchId: Int, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { bookingSeasonTicketsCoroutine(bookingMatchId, onReady) }

		fun bookingDelete(idBooking: Int, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { bookingDeleteCoroutine(idBooking, onReady) }

		fun bookingCreate(idBooking: Int, idSeasonTicket: Int, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { bookingCreateCoroutine(idBooking, idSeasonTicket, onReady) }

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// Password Recovery
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		fun passwordRecovery(mail: String, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { passwordRecoveryCoroutine(mail, onReady) }

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// Team
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		fun weekMatches(onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { weekMatchesCoroutine(onReady) }

		/**
		 * The callback also reports isFemale, which callers can then pass to calendar or club.
		 */
		fun teamInfo(baseTeamId: Int, onReady: (mOk: Boolean, strMessage: String, isFemale: Boolean) -> Unit) = background { teamInfoCoroutine(baseTeamId, onReady) }

		fun teamList(onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { teamListCoroutine(onReady) }

		fun teamPlayers(baseTeamId: Int, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { teamPlayersCoroutine(baseTeamId, onReady) }

	}
}
