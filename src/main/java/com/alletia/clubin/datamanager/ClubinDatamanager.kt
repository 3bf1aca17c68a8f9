/*
 * Provides the app's network layer. A companion object builds Retrofit services for two base URLs
 * over one shared OkHttp client, and its methods send each request, turn the answer into a
 * response object and pass success, message and data to a callback. Many request methods decode
 * the same way: the success body first, then the error body read as the expected type, then "{}",
 * and finally the HTTP-code or message reaction and onOkReaction of the result. The client's first
 * interceptor swaps an "oauth2" marker header for a bearer token kept in preferences. Some
 * results, such as the campus code and the saved user's season tickets, are written back to
 * ClubinPreferences. Some methods hand their callback to the main dispatcher, while others call it
 * on the caller's coroutine or the background thread, as noted at each method.
 */
package com.alletia.clubin.datamanager

import android.annotation.SuppressLint
import android.content.Context
import android.os.LocaleList
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.Affiliate
import com.alletia.clubin.model.AffiliateSeasonTicket
import com.alletia.clubin.model.Alert
import com.alletia.clubin.model.ChatPlayer
import com.alletia.clubin.model.Company
import com.alletia.clubin.model.Document
import com.alletia.clubin.model.FirstTeamActivity
import com.alletia.clubin.model.KidsMatch
import com.alletia.clubin.model.MenuWithMeals
import com.alletia.clubin.model.Product
import com.alletia.clubin.model.SeasonTicket
import com.alletia.clubin.model.TeamCompetition
import com.alletia.clubin.model.Vehicle
import com.alletia.clubin.model.Video
import com.alletia.clubin.model.VideoCategory
import com.alletia.clubin.model.WeekMatchResult
import com.alletia.clubin.model.extra.FullClubinEvent
import com.alletia.clubin.model.seasonTicketMatches.SeasonTicketMatch
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.skotlinextensions.requestBody
import com.alletia.skotlinextensions.safeCall
import com.alletia.tools.BaseResponse
import com.alletia.tools.getBodyOrError
import com.alletia.tools.getSafeIsOk
import com.alletia.tools.safeIsOk
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.InputStream
import java.lang.reflect.Type
import java.net.URL
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

// Parses this JSON text, or returns null when it is empty or cannot be parsed.
private inline fun <reified T> String.fromJson(): T? =
    if (!TextUtils.isEmpty(this)) {
        try {
            // The anonymous TypeToken subclass captures the reified T, generic arguments included.
            // Gson therefore builds, for example, a full VehiclesListResponse rather than a raw
            // map. An empty string never reaches Gson.
            Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
        } catch (exception: Exception) {
            // Parse failures are logged here and turned into null, so callers such as vehiclesList
            // only have to test for null before trying the next fallback.
            Log.e("ObjectExtensions", "Error: ${exception.localizedMessage}", exception)
            null
        }
    } else {
        null
    }

// Holds the Retrofit service and the request that loads the vehicle list, together with the
// handling of its response.

internal fun ClubinResponse?.defaultHandle(onReady: (mOk: Boolean, strMessage: String) -> Unit) {
    // Passes safeIsOk and safeMessage of the possibly null response to onReady through the main
    // helper. The values a null response reports come from those two extensions, so callers need
    // no null check of their own. The companion's defaultHandle forwards here.
    main(null) { onReady(safeIsOk, safeMessage) }
}

/**
 * The class has no instance state. The interceptor type and every request, service and helper live
 * in the nested class or the companion object, so callers use calls such as
 * ClubinDatamanager.login(...). The suppressions cover the anonymous objects, unused members and
 * unused lambda parameters inside the companion.
 */
@Suppress("ObjectLiteralToLambda", "unused", "UNUSED_ANONYMOUS_PARAMETER")
class ClubinDatamanager {
    // Swaps the "oauth2" marker header for the stored bearer token
    private class Oauth2Interceptor : Interceptor {
        /**
         * Only requests that carry a header named "oauth2" are changed. The header's value is
         * ignored; its presence alone selects the request. Other requests go to chain.proceed
         * exactly as they arrived.
         */
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request()
            val isOauthRequest = request.headers["oauth2"] != null
            val outgoing = if(isOauthRequest) {
                // The stored string is read on every marked request, so a token saved after login
                // is used by the next call without the client being rebuilt.
                val bearerJson = "pbearer".loadStringFromSharedPreferences()
                if(bearerJson.isNotEmpty()) {
                    val pBearerAuth = Gson().fromJson(bearerJson, PBearerAuth::class.java)
                    // headers(...) replaces the whole header set with a copy that lacks the
                    // marker, and addHeader then appends Authorization as token_type, one space
                    // and access_token. On this path the marker never reaches the server. With no
                    // stored string, the request goes out with the marker still in place.
                    request.newBuilder().headers(request.headers.newBuilder().removeAll("oauth2").build()).addHeader("Authorization", "${pBearerAuth.token_type} ${pBearerAuth.access_token}").build()
                } else request
            } else request
            return chain.proceed(outgoing)
        }
    }
    companion object {

        /**
         * Used by the public campusRegister through background. It executes the call synchronously
         * on that scope's thread and decodes the answer through the fallback chain below. On
         * success it stores the campus code, then reports to onReady through main. onReady is
         * reached on every path, because exceptions from the request and from decoding both end as
         * a null response.
         */
        private suspend fun CoroutineScope.campusRegister(
            campusCode: String,
            onReady: ((ok: Boolean, message: String?) -> Unit)
        ) {
            // Remains null when execute() throws or when decoding yields nothing. In that case
            // safeIsOk and safeMessage decide what onReady receives.
            var resp: ClubinResponse? = null
            try {
                val request = CampusRegisterRequest(campusCode)
                // execute() blocks until the answer arrives. The labelled run block turns the
                // Response into a response object or null, and the trailing as? keeps the result
                // only when it is a ClubinResponse.
                resp = service.campusRegister(request).execute().run response@{
                    try {
                        // This local resp shadows the outer variable. The outer one receives only
                        // what the response@ block returns.
                        var resp = this?.body()
                        resp?.apply {
                            (resp as? BaseResponse)?.apply {
                                // The HTTP code and status text are written onto a successful body
                                // so that reactions keyed on httpCode compare against the real
                                // status.
                                httpCode = code()
                                httpMessage = message()
                            }
                        }
                        // No success body: try to read the response out of the error body
                        if (resp == null) {
                            // A missing error body becomes "{}", so the parse below always has
                            // text to read.
                            val errorBody = this?.errorBody()?.string() ?: "{}"
                            var baseResponse = errorBody?.run {
                                if (!TextUtils.isEmpty(this)) {
                                    try {
                                        Gson().fromJson<ClubinResponse>(
                                            this,
                                            object : TypeToken<ClubinResponse>() {}.type
                                        )
                                    } catch (e: Exception) {
                                        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                        null
                                    }
                                } else
                                    null
                            } ?: if (!TextUtils.isEmpty("{}")) {
                                try {
                                    Gson().fromJson<ClubinResponse>(
                                        "{}",
                                        object : TypeToken<ClubinResponse>() {}.type
                                    )
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            } else
                                null
                            (baseResponse as? BaseResponse)?.apply {
                                // The code is -1 only when there is no Response to read a code
                                // from.
                                httpCode = this@response?.code() ?: -1
                                httpMessage = this@response?.message()
                            }
                            resp = baseResponse
                        }
                        // This runs only when both parses above produced nothing. The error body
                        // is then decoded as a plain BaseResponse, only so that its reactions can
                        // run.
                        if (resp == null) {
                            var baseResponse = (this?.errorBody()?.string() ?: "{}").run {
                                if (!TextUtils.isEmpty(this)) {
                                    try {
                                        Gson().fromJson<BaseResponse>(
                                            this,
                                            object : TypeToken<BaseResponse>() {}.type
                                        )
                                    } catch (e: Exception) {
                                        Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                        null
                                    }
                                } else
                                    null
                            }

                            Log.d("BaseResponse", "ErrorBody: $baseResponse, Type: BaseResponse")
                            baseResponse?.run {
                                httpCode = this@response?.code() ?: -1
                                httpMessage = this@response?.message()

                                // A reaction with an equal code wins. Otherwise the first reaction
                                // whose anyCodeOtherThan is set and differs from httpCode is
                                // taken. Example: with reactions [code=401] and
                                // [anyCodeOtherThan=200], a 401 picks the first, a 500 picks the
                                // second, and a 200 picks neither, so the message reaction is
                                // tried.
                                val gotReactionCode = this.httpCodeReactions.firstOrNull {
                                    it.code != null && it.code == this.httpCode
                                } ?: this.httpCodeReactions.firstOrNull {
                                    it.anyCodeOtherThan != null && it.anyCodeOtherThan != this.httpCode
                                }
                                // Messages are compared ignoring case. A message reaction runs
                                // only when no code reaction was found, so a code reaction always
                                // takes precedence.
                                val gotReactionMessage = this.messageReactions.firstOrNull {
                                    it.message.equals(this.message, true)
                                }

                                if (gotReactionCode != null)
                                    gotReactionCode.react(this.httpCode)
                                else if (gotReactionMessage != null)
                                    gotReactionMessage.react(this.message)

                                // Only a critical error goes on to the generic handling below
                                if (!isCriticalError)
                                    // For a non-critical error the block ends with null. The
                                    // HttpCode log further down is skipped, and onReady later
                                    // receives the result derived from a null response.
                                    return@response null
                            }
                        }

                        (resp as? BaseResponse)?.let {
                            // The same code-then-message rule is applied to the decoded object,
                            // whether it came from the success body or from the error body. Any
                            // server-defined reaction therefore runs before onReady sees the
                            // result.
                            val gotReactionCode = it.httpCodeReactions.firstOrNull { react ->
                                react.code != null && react.code == it.httpCode
                            } ?: it.httpCodeReactions.firstOrNull { react ->
                                react.anyCodeOtherThan != null && react.anyCodeOtherThan != it.httpCode
                            }
                            val gotReactionMessage = it.messageReactions.firstOrNull { react ->
                                react.message.equals(it.message, true)
                            }

                            if (gotReactionCode != null)
                                gotReactionCode.react(it.httpCode)
                            else if (gotReactionMessage != null)
                                gotReactionMessage.react(it.message)

                            // onOkReaction() may return no action. When it returns one, that
                            // action runs here, after the code or message reaction.
                            it.onOkReaction()?.invoke()
                            // The Unit makes the let block non-null, so the ?: log beside it fires
                            // only when resp is null or not a BaseResponse.
                            Unit
                        } ?: Log.e("BaseResponse", "HttpCode[${this?.code()}] HttpMessage[${this?.message()}]")
                        return@response resp
                    } catch (e: Exception) {
                        e.elog("BaseResponse")
                        return@response null
                    }
                } as? ClubinResponse
            } catch (e: Exception) {
                // The log tag is the simple class name of the CoroutineScope this function
                // extends, not the name of ClubinDatamanager.
                val className = this@campusRegister.javaClass.simpleName ?: "Unknown"
                e.elog(className)
            }

            // The campus code is saved only after a successful answer. A rejected code leaves
            // whatever was stored before in place.
            if (resp.safeIsOk) {
                ClubinPreferences.campusCode = campusCode
            }

            // onReady is queued through main after ClubinPreferences has been updated, so a
            // callback that reads campusCode sees the new value.
            main {
                onReady.invoke(resp.safeIsOk, resp.safeMessage)
            }
        }
    

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// Global
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		const val LOCALE = "LOCALE"

		/** Logs each request and the code of its answer. */
		private val loggingInterceptor = Interceptor { chain ->
			val request = chain.request()
			// The log line is written after proceed returns, so it shows the final status code. It
			// prints only the method and URL, never the headers added by Oauth2Interceptor.
			chain.proceed(request).also { Log.d("ClubinDatamanager", "${request.method} ${request.url} -> ${it.code}") }
		}

		/** The string stored under this key in the app's preferences ("" when there is none). */
		private fun String.loadStringFromSharedPreferences(): String = ClubinPreferences().getString(this) ?: ""

		/** The answer of the call read by getBodyOrError; null when the call failed. */
		private suspend inline fun <reified T> execute(call: suspend () -> Response<T>): T? = try {
			// Any exception, whether from the suspend request or from getBodyOrError, is logged
			// and becomes null. The suspend callers below therefore only branch on a null result.
			call().getBodyOrError()
		} catch (e: Exception) {
			e.elog("ClubinDatamanager")
			null
		}

		/**
		 * One client serves both services. Reads, connects and writes each time out after 45
		 * seconds. Oauth2Interceptor is added before the logging interceptor, so OkHttp applies
		 * the token swap first, and the logging interceptor passes on the already rewritten
		 * request.
		 */
		private val httpClient = OkHttpClient.Builder()
			.readTimeout(45, TimeUnit.SECONDS)
			.connectTimeout(45, TimeUnit.SECONDS)
			.writeTimeout(45, TimeUnit.SECONDS)
			.addInterceptor(Oauth2Interceptor())
			.addInterceptor(loggingInterceptor)
			.build()

		/** System property that, when set, replaces the API's base URL (e.g. with a server on this machine). */
		const val BASE_URL_PROPERTY = "clubin.baseUrl"

		/** System property that, when set, replaces the CRM's base URL. */
		const val CMS_URL_PROPERTY = "clubin.cmsUrl"

		/**
		 * A cache of built services, keyed by the service's class name followed by the base URL in
		 * use. Entries are never removed, so switching the property back to an earlier URL reuses
		 * the service already built for it. Access is synchronized on the map itself.
		 */
		private val builtServices = HashMap<String, Any>()

		/**
		 * Built on first use for the base URL in force then (the property, else the given literal),
		 * and again when the property changes.
		 */
		private inline fun <reified S : Any> retrofitService(property: String, defaultUrl: String): S = synchronized(builtServices) {
			// The system property is read every time service or bgCrmService is accessed, not only
			// once. A changed value therefore takes effect on the next request.
			val url = System.getProperty(property) ?: defaultUrl
			// getOrPut builds a Retrofit instance only on a cache miss. The cast back to S holds
			// because the key contains S's class name, so no other service type can share the
			// entry.
			builtServices.getOrPut(S::class.java.name + url) {
				Retrofit.Builder()
					.baseUrl(url)
					.addConverterFactory(GsonConverterFactory.create())
					.client(httpClient)
					.build()
					.create(S::class.java)
			} as S
		}

		/**
		 * This is a getter, not a stored value: every use goes through retrofitService and its
		 * cache.
		 */
		internal val service: FutbolService get() = retrofitService(BASE_URL_PROPERTY, "https://app.sportsclub.example/api/")

		/**
		 * Uses the same OkHttp client as service, and therefore the same timeouts and
		 * interceptors. Only the property and the default base URL differ.
		 */
		internal val bgCrmService: BGCmsService get() = retrofitService(CMS_URL_PROPERTY, "https://crm.sportsclub.example/api/")

		// Web
		fun getCurrentHomeUrl(): String {
			// Only the first language of the default locale list counts. A first language of ca or
			// es gets its own path, such as "home/es", and every other language gets "home", even
			// when ca or es comes second. FutbolService.home sends this as a relative @Url.
			return when (LocaleList.getDefault()[0].language) {
				"ca", "es" -> "home/${LocaleList.getDefault()[0].language}"
				else -> "home"
			}
		}

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// Common
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		internal fun defaultHandle(response: ClubinResponse?, onReady: (mOk: Boolean, strMessage: String) -> Unit) = response.defaultHandle(onReady)

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// User
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		fun register(strPhone: String, strName: String, strSurname: String, strPostalCode: String, strPwd: String, strMail: String, strGender: String, strBirthdate: String, isMarketing: Boolean, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { registerUser(strPhone, strName, strSurname, strPostalCode, strPwd, strMail, strGender, strBirthdate, isMarketing, onReady) }

		/**
		 * Like the other one-line entry points here, it only starts the work with background and
		 * passes onReady on. The request, and the thread onReady runs on, are decided by
		 * loginRequest.
		 */
		fun login(email: String, password: String, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { loginRequest(email, password, onReady) }

		/**
		 * logoutCoroutine reports a nullable message. orEmpty turns null into "", so onReady keeps
		 * its non-null String parameter.
		 */
		fun logout(onReady: (mOk: Boolean, strMessage: String) -> Unit) =
			background { logoutCoroutine { ok, message -> onReady(ok, message.orEmpty()) } }

		/**
		 * This method is synchronous: execute() blocks the calling thread until the profile
		 * arrives, so it has to be called off the main thread. Nothing happens when nobody is
		 * logged in. The stored user is replaced only when the answer is OK and includes a user,
		 * and handleToken receives the same response first.
		 */
		internal fun userProfileSync() {
			if (ClubinPreferences.isLoggedIn) {
				val response = try {
					service.profile().execute().getBodyOrError<UserProfileResponse>()
				} catch (e: Exception) {
					// Inside the companion, javaClass is the companion's own class, so the log tag
					// is its simple name, Companion.
					e.elog(javaClass.simpleName ?: "Unknown")
					null
				}
				if (response.safeIsOk && response?.user != null) {
					handleToken(response)
					ClubinPreferences.user = response.user
				}
			}
		}

		fun userProfile(onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { userProfileRequest(onReady) }

		/**
		 * Inside background, this is the scope that background supplies. The explicit receiver
		 * sends the call to a changePassword defined on that scope rather than back into this
		 * method.
		 */
		fun changePassword(oldPassword: String, newPassword: String, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { this.changePassword(oldPassword, newPassword, onReady) }

		/**
		 * avatar may be null. The nullable message from updateProfileRequest becomes "" before
		 * onReady sees it.
		 */
		fun updateProfile(phone: String, name: String, surname: String, zip: String, gender: String, birthdate: String, avatar: File?, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { updateProfileRequest(phone, name, surname, zip, gender, birthdate, avatar) { ok, message -> onReady(ok, message.orEmpty()) } }

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// Season Tickets
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		fun memberHash(id: String, onReady: (mOk: Boolean, strHash: String) -> Unit) = background { runMemberHash(this, id) { ok, hash -> onReady(ok, hash.orEmpty()) } }

		fun seasonTickets(id: String, code: String, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { loadSeasonTickets(id, code, onReady) }

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// Club
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		fun home(onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { loadHome(this, onReady) }

		fun news(onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { loadNews { ok, message -> onReady(ok, message.orEmpty()) } }

		/**
		 * The scope-level calendar reports two nullable strings, and each becomes "" when null.
		 * onReady therefore always receives non-null calendar and attendance text.
		 */
		fun calendar(isFemale: Boolean, onReady: (mOk: Boolean, strCalendar: String, strAttendances: String) -> Unit) = background { this.calendar(isFemale) { ok, calendar, attendances -> onReady(ok, calendar.orEmpty(), attendances.orEmpty()) } }

		fun club(isFemale: Boolean, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { loadClub(isFemale, onReady) }

		/**
		 * As with changePassword, the explicit this makes classification resolve against the
		 * background scope instead of this method.
		 */
		fun classification(onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { this.classification(onReady) }

		/**
		 * The scope is passed as an argument, so the call selects a checkHealth overload that
		 * takes it, not this parameterless method.
		 */
		fun checkHealth() = background { checkHealth(this) }

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// Bookings
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		fun bookingSeasonTickets(bookingMatchId: Int, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { bookingSeasonTicketsRequest(bookingMatchId) { ok, message -> onReady(ok, message.orEmpty()) } }

		fun bookingDelete(idBooking: Int, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { this.bookingDelete(idBooking) { ok, message -> onReady(ok, message.orEmpty()) } }

		/**
		 * bookingCreate() with no arguments cannot be this three-argument method. It resolves
		 * against the BookingCreateAction that with makes the receiver, and that action carries
		 * both ids and onReady.
		 */
		fun bookingCreate(idBooking: Int, idSeasonTicket: Int, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { with(BookingCreateAction(idBooking, idSeasonTicket, onReady)) { bookingCreate() } }

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// Password Recovery
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		fun passwordRecovery(mail: String, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { this.passwordRecovery(mail, onReady) }

		//----------------------------------------------------------------------------------------------------------------------------------------------------
		// Team
		//----------------------------------------------------------------------------------------------------------------------------------------------------

		fun weekMatches(onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { fetchWeekMatches(onReady) }

		fun teamInfo(baseTeamId: Int, onReady: (mOk: Boolean, strMessage: String, isFemale: Boolean) -> Unit) = background { this.teamInfo(baseTeamId, onReady) }

		fun teamList(onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { this.teamList { ok, message -> onReady(ok, message.orEmpty()) } }

		fun teamPlayers(baseTeamId: Int, onReady: (mOk: Boolean, strMessage: String) -> Unit) = background { teamPlayersTask(this, baseTeamId, onReady) }

	



        /**
         * Suspends on the suspend Retrofit call and then switches to Dispatchers.Main. The
         * function built by teamsMatchesCallback is therefore applied on the main thread, even
         * when resp is still null after a failure.
         */
        suspend fun teamsMatches(
            teamId: Int,
            callback: (Boolean, String, List<TeamCompetition>, String
            ) -> Unit
        ) {
            var resp: TeamsMatchesResponse? = null
            try {
                val req = TeamsMatchesRequest(teamId)
                val call = service.teamsMatches(req)
                // getBodyOrError turns the Response into the decoded body or error. An exception
                // from either step is logged here and leaves resp null.
                resp = call.getBodyOrError<TeamsMatchesResponse>()
            } catch (e: Exception) {
                e.elog(javaClass.simpleName)
            }
            withContext(Dispatchers.Main) {
                // teamsMatchesCallback returns a function that takes the main-dispatcher scope and
                // is invoked at once with this. A null url it produces reaches callback as "".
                teamsMatchesCallback({ ok, message, competitions, url -> callback(ok, message, competitions, url.orEmpty()) }, resp)(this)
            }
        }
    


        suspend fun teamsMatchRecord(matchId: Int,
                                     callback: (Boolean, String, String) -> Unit) {
            // The callback is always invoked, even when the request fails
            val teamsMatchRecord = try {
                // No dispatcher switch happens here, so callback runs in the caller's coroutine
                // context.
                service.teamsMatchRecord(TeamsMatchRecordRequest(matchId)).getBodyOrError<TeamsMatchRecordResponse>()
            } catch (e: Exception) {
                e.elog(this::class.java.simpleName)
                null
            }
            // When the response or its record URL is missing, the third argument is "".
            callback(teamsMatchRecord.safeIsOk, teamsMatchRecord.getSafeMessage(), teamsMatchRecord?.strUrlRecord ?: "")
        }

        /**
         * Reports the team's chat players through main. A missing player list becomes an empty
         * list and a missing badge becomes 0.
         */
        fun chatPlayers(baseTeamId: Int,
                        onReady: (Boolean, String, List<ChatPlayer>, Int) -> Unit) = background {
            val response = service.chatPlayers(TeamChatPlayersRequest(baseTeamId)).getBodyOrError()
            main(null) { onReady(response.safeIsOk, response.getSafeMessage(), response?.arrayPlayers.orEmpty(), response?.badge ?: 0) }
        }

        /**
         * onReady is called directly inside the background block rather than through main, so it
         * runs on whatever thread background uses. A missing badge count is reported as 0.
         */
        fun countBadge(onReady: (Boolean, String, Int) -> Unit) = background {
            val response = service.countBadge().getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage(), response?.badge ?: 0)
        }

        /**
         * Like countBadge, this reports on the background block's thread and gives only success
         * and message.
         */
        fun cleanBadge(userId: Int,
                       onReady: (Boolean, String) -> Unit) = background {
            val response = service.cleanBadge(CleanBadgeRequest(userId)).getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage())
        }

        /**
         * The same shape as chatPlayers, but for the players linked to the user instead of a team.
         * The result is queued through main with an empty list and a badge of 0 as defaults.
         */
        fun userPlayers(onReady: (Boolean, String, List<ChatPlayer>, Int) -> Unit) = background {
            val response = service.userPlayers().getBodyOrError()
            main(null) { onReady(response.safeIsOk, response.getSafeMessage(), response?.arrayPlayers.orEmpty(), response?.badge ?: 0) }
        }

        /**
         * linkPlayer and unlinkPlayer both report only success and message, through main.
         */
        fun linkPlayer(hash: String, onReady: (Boolean, String) -> Unit) = background {
            val response = service.linkPlayer(LinkPlayerRequest(hash)).getBodyOrError()
            main(null) { onReady(response.safeIsOk, response.getSafeMessage()) }
        }

        fun unlinkPlayer(playerId: Int, onReady: (Boolean, String) -> Unit) = background {
            val response = service.unlinkPlayer(UnlinkPlayerRequest(playerId)).getBodyOrError()
            main(null) { onReady(response.safeIsOk, response.getSafeMessage()) }
        }

        fun eventCategories(onReady: (Boolean, String) -> Unit) = background {
            val response = service.eventCategories().getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage())
        }

        /**
         * Forwards the date range and team id to fetchEventList. A null message from it becomes
         * "".
         */
        fun eventList(dateStart: Date,
                      dateEnd: Date,
                      teamId: Int,
                      onReady: (Boolean, String, List<FullClubinEvent>) -> Unit) = background {
            fetchEventList(dateStart, dateEnd, teamId) { ok, message, events -> onReady(ok, message.orEmpty(), events) }
        }

        /**
         * The default onReady ignores the result, so callers may start loading without a callback.
         * SocialNetworksLoader receives the background scope through load(this).
         */
        fun socialNetworks(onReady: (Boolean, String) -> Unit = {_,_ ->}) = background {
            SocialNetworksLoader { ok, message -> onReady(ok, message.orEmpty()) }.load(this)
        }

        fun requestVideosList(onReady: (Boolean, String, List<VideoCategory>) -> Unit) = background {
            requestVideosList(onReady)
        }

        fun requestFakeShop(onReady: (List<Product>) -> Unit) = background {
            requestFakeShop(onReady)
        }

        /**
         * The answer of videos/count is not inspected. onReady runs once the request has returned,
         * and it receives no arguments.
         */
        fun requestVideoCount(video: Video, onReady: () -> Unit = {}) = background {
            service.videosCount(VideosCountRequest(video.id)).getBodyOrError()
            onReady()
        }

        /**
         * Calls the private CoroutineScope.campusRegister above with the background scope. That
         * function saves the code on success, and here its nullable message becomes "".
         */
        fun campusRegister(campusCode: String, onReady: (Boolean, String) -> Unit) = background {
            this.campusRegister(campusCode) { ok, message -> onReady(ok, message.orEmpty()) }
        }

        fun campusActivities(onReady: (Boolean, String) -> Unit) = background {
            // The package-qualified name selects the top-level campusActivities of this package,
            // not this companion method of the same name.
            com.alletia.clubin.datamanager.campusActivities(this, onReady)
        }

        fun campusDays(onReady: (Boolean, String) -> Unit) = background {
            loadCampusDays(this) { ok, message -> onReady(ok, message.orEmpty()) }
        }

        fun campusNews(onReady: (Boolean, String) -> Unit) = background {
            this.campusNews(onReady)
        }

        fun campusMenus(onReady: (Boolean, String) -> Unit) = background {
            loadCampusMenus(onReady)
        }
    

        // -----------------------------------------------------------------------------------------
        //  Clubin - Futbol
        // -----------------------------------------------------------------------------------------

        suspend fun affiliates(callback: (Boolean, String, List<Affiliate>, List<AffiliateSeasonTicket>) -> Unit) {
            // Parses JSON into the given type; null on empty input or on a parse error
            fun <T> fromJson(json: String, type: Type): T? {
                // Empty text returns null before a Gson instance is made. The result is only as
                // typed as the TypeToken the caller passes.
                if (TextUtils.isEmpty(json)) return null
                return try {
                    Gson().fromJson<T>(json, type)
                } catch (e: Exception) {
                    Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
                    null
                }
            }

            // Runs the reaction matching the HTTP code, otherwise the one matching the message
            fun BaseResponse.react() {
                // This local helper applies the shared rule to one response: an equal code first,
                // then a different anyCodeOtherThan, and a message reaction only when neither
                // exists.
                val codeReactions = httpCodeReactions
                val codeReaction = codeReactions.firstOrNull { it.code == httpCode }
                    ?: codeReactions.firstOrNull { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan }
                val messageReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
                if (codeReaction != null) {
                    codeReaction.react(httpCode)
                } else {
                    messageReaction?.react(message)
                }
            }

            // affiliates() is a suspend call returning a Response. A failure of the request itself
            // is logged by the outer catch, while a failure while decoding is logged by the inner
            // one under BaseResponse.
            var response: AffiliatesResponse? = null
            try {
                val res = service.affiliates()
                response = try {
                    run {
                        // A successful body receives the real status code and message before any
                        // reaction runs.
                        var resp: AffiliatesResponse? = res.body()?.apply { httpCode = res.code(); httpMessage = res.message() }
                        if (resp == null) {
                            // Falls back to the error body, then to an empty object
                            val errorJson = res?.errorBody()?.string() ?: "{}"
                            resp = fromJson<AffiliatesResponse>(errorJson, object : TypeToken<AffiliatesResponse>() {}.type)
                                ?: fromJson<AffiliatesResponse>("{}", object : TypeToken<AffiliatesResponse>() {}.type)
                            // httpCode is -1 only when there is no res to read it from.
                            resp?.apply { httpCode = res?.code() ?: -1; httpMessage = res?.message() }
                        }
                        // When no AffiliatesResponse could be built, the error body is decoded as
                        // a plain BaseResponse so that its reactions still run.
                        if (resp == null) {
                            val errorJson = res?.errorBody()?.string() ?: "{}"
                            val error = fromJson<BaseResponse>(errorJson, object : TypeToken<BaseResponse>() {}.type)
                            Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
                            if (error != null) {
                                error.httpCode = res?.code() ?: -1
                                error.httpMessage = res?.message()
                                error.react()
                                // A non-critical error ends here without further logging
                                if (!error.isCriticalError) return@run null
                            }
                        }

                        // Reactions run on success and error bodies alike. onOkReaction is invoked
                        // whenever it supplies an action, so the response object decides whether
                        // anything happens.
                        if (resp != null) {
                            resp.react()
                            resp.onOkReaction()?.invoke()
                        } else {
                            // Logged when no response object exists and the error was unreadable
                            // or critical.
                            Log.e("BaseResponse", "HttpCode[${res?.code()}] HttpMessage[${res?.message()}]")
                        }
                        resp
                    }
                } catch (e: Exception) {
                    e.elog("BaseResponse")
                    null
                }
            } catch (e: Exception) {
                e.elog(this::class.java.simpleName ?: "Unknown")
            }

            // Null lists become empty lists, so callback always receives two non-null lists. It is
            // invoked once, in the caller's coroutine context.
            val is_ok = response.safeIsOk
            val message = response.safeMessage
            val arrayAffiliates = response?.arrayAffiliates ?: emptyList<Affiliate>()
            val arraySeasonTickets = response?.arraySeasonTickets ?: emptyList<AffiliateSeasonTicket>()
            callback(is_ok, message, arrayAffiliates, arraySeasonTickets)
        }

    


        // Sends the affiliate hash, reads the response body or error body, and reports the result.
        suspend fun assignAffiliate(
            strHash: String,
            callback: (ok: Boolean, message: String) -> Unit
        ) {
            // Assigned inside the let block below. It is reset to null when decoding throws, and
            // stays null when a non-critical error body has been handled.
            var oResponse: ClubinResponse? = null
            try {
                val request = AssignAffiliateRequest(strHash)

                // assignAffiliate is a suspend call, so response is already the Response. The let
                // block is left early with return@let for a non-critical error.
                service.assignAffiliate(request).let { response ->
                    try {
                        // The status is written onto the body only when the body is a
                        // BaseResponse.
                        oResponse = response?.body()?.apply {
                            if (this is BaseResponse) {
                                httpCode = response.code()
                                httpMessage = response.message()
                            }
                        }

                        if (oResponse == null) {
                            val errorBody = response?.errorBody()?.string() ?: "{}"
                            oResponse = if (!TextUtils.isEmpty(errorBody)) {
                                try {
                                    Gson().fromJson<ClubinResponse>(
                                        errorBody,
                                        object : TypeToken<ClubinResponse>() {}.type
                                    )
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            } else {
                                null
                            }
                            // Parsing "{}" produces an object with default fields when the error
                            // body is missing or is not valid JSON for ClubinResponse.
                            if (oResponse == null) {
                                oResponse = try {
                                    Gson().fromJson<ClubinResponse>(
                                        "{}",
                                        object : TypeToken<ClubinResponse>() {}.type
                                    )
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            }
                            (oResponse as? BaseResponse)?.apply {
                                httpCode = response?.code() ?: -1
                                httpMessage = response?.message()
                            }
                        }

                        // The error body is tried as a plain BaseResponse only when no
                        // ClubinResponse was produced at all.
                        if (oResponse == null) {
                            val errorBody = response?.errorBody()?.string() ?: "{}"
                            val errorResponse: BaseResponse? = if (!TextUtils.isEmpty(errorBody)) {
                                try {
                                    Gson().fromJson<BaseResponse>(
                                        errorBody,
                                        object : TypeToken<BaseResponse>() {}.type
                                    )
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            } else {
                                null
                            }
                            Log.d(
                                BaseResponse::class.java.simpleName,
                                "ErrorBody: ${errorResponse}, Type: ${BaseResponse::class.java.simpleName}"
                            )
                            errorResponse?.apply {
                                httpCode = response?.code() ?: -1
                                httpMessage = response?.message()

                                // Acción indicada
                                val reaction = httpCodeReactions.firstOrNull {
                                    it.code == httpCode
                                } ?: httpCodeReactions.firstOrNull {
                                    (it.anyCodeOtherThan != null && it.anyCodeOtherThan != httpCode)
                                }
                                val msgReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
                                when {
                                    reaction != null -> reaction.react(httpCode)
                                    msgReaction != null -> msgReaction.react(message)
                                }

                                // Only a critical error goes on to log the http code and message
                                if (!isCriticalError) {
                                    // Leaves the let block with oResponse still null. The HttpCode
                                    // log below is skipped, and callback receives the result for a
                                    // null response.
                                    return@let
                                }
                            }
                        }

                        // Acción indicada
                        if (oResponse != null) {
                            (oResponse as BaseResponse).apply {
                                // buscamos httpCode y message
                                val reaction = httpCodeReactions.firstOrNull {
                                    it.code == httpCode
                                } ?: httpCodeReactions.firstOrNull {
                                    (it.anyCodeOtherThan != null && it.anyCodeOtherThan != httpCode)
                                }
                                val msgReaction = messageReactions.firstOrNull { it.message.equals(message, true) }
                                when {
                                    reaction != null -> reaction.react(httpCode)
                                    msgReaction != null -> msgReaction.react(message)
                                }

                                // Runs after the code or message reaction, for success and error
                                // bodies alike.
                                onOkReaction()?.invoke()
                            }
                        } else {
                            Log.e(
                                BaseResponse::class.java.simpleName,
                                "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]"
                            )
                        }
                    } catch (e: Exception) {
                        e.elog(BaseResponse::class.java.simpleName)
                        oResponse = null
                    }
                }
            } catch (e: Exception) {
                elog(e)
            }
            // callback is invoked exactly once after all paths, in the caller's coroutine context.
            callback(oResponse.getSafeIsOk(), oResponse.getSafeMessage())
        }
    


		/**
		 * Calls the same member/hash path as memberHash, but as a suspend request. callback
		 * receives only the success flag and a message that may be null.
		 */
		suspend fun seasonTicketMemberHash(id: String, callback: (Boolean, String?) -> Unit) {

			// Runs the reaction matching the HTTP code, otherwise the one matching the message
			fun react(response: BaseResponse) {
				var codeResponse = response.httpCodeReactions?.firstOrNull { it.code == response.httpCode }
				if (codeResponse == null) {
					codeResponse = response.httpCodeReactions?.firstOrNull { it.anyCodeOtherThan != null && response.httpCode != it.anyCodeOtherThan }
				}
				val messageResponse = response.messageReactions?.firstOrNull { it.message.equals(response.message, ignoreCase = true) }
				when {
					codeResponse != null -> codeResponse.react(response.httpCode)
					messageResponse != null -> messageResponse.react(response.message)
				}
			}

			// Parses JSON, returning null when it is empty or cannot be parsed
			fun fromJson(json: String, type: Type): Any? {
				if (TextUtils.isEmpty(json)) return null
				return try {
					Gson().fromJson<Any?>(json, type)
				} catch (e: Exception) {
					Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
					null
				}
			}

			var resp: ClubinResponse? = null
			try {
				// The suspend service call returns the Response directly. Exceptions thrown by it
				// are logged by the outer catch under the companion's class name.
				val response = service.seasonTicketMemberHash(
					MemberHashRequest(id)
				)
				resp = try {
					run parse@{
						// body is typed Any? so one variable can hold the success body or a parsed
						// error object until the final cast to ClubinResponse?.
						var body: Any? = response?.body()
						if (response != null && body != null) {
							(body as? BaseResponse)?.let {
								it.httpCode = response.code()
								it.httpMessage = response.message()
							}
						} else {
							body = null
						}
						if (body == null) {
							// The error body is read as a ClubinResponse first. When that fails,
							// "{}" is parsed, and the status is then written onto whichever object
							// resulted.
							body = fromJson(response?.errorBody()?.string() ?: "{}", object : TypeToken<ClubinResponse>() {}.type)
							if (body == null) {
								body = fromJson("{}", object : TypeToken<ClubinResponse>() {}.type)
							}
							(body as? BaseResponse)?.let {
								it.httpCode = response?.code() ?: -1
								it.httpMessage = response?.message()
							}
						}
						if (body == null) {
							val errorResponse = fromJson(response?.errorBody()?.string() ?: "{}", object : TypeToken<BaseResponse>() {}.type) as BaseResponse?
							Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
							if (errorResponse != null) {
								errorResponse.httpCode = response?.code() ?: -1
								errorResponse.httpMessage = response?.message()
								react(errorResponse)
								// A non-critical error body ends decoding with null after its
								// reaction has run, so the HttpCode log is skipped.
								if (!errorResponse.isCriticalError) return@parse null
							}
						}
						val baseResponse = body as? BaseResponse
						if (baseResponse != null) {
							react(baseResponse)
							baseResponse.onOkReaction()?.invoke()
						} else {
							Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
						}
						// The object built above, from the success body or the error body, is
						// returned and cast back to ClubinResponse?.
						body
					}
				} catch (e: Exception) {
					e.elog("BaseResponse")
					null
				} as ClubinResponse?
			} catch (e: Exception) {
				e.elog(this::class.java.simpleName ?: "Unknown")
			}
			// The callback is invoked once in the caller's context, whether the request succeeded,
			// failed or threw.
			callback(resp.getSafeIsOk(), resp.getSafeMessage())
		}

	


        // Fetches the member's season tickets, stores them on the saved user when the call
        // succeeds and reports the outcome through the callback.
        suspend fun memberSeasonTickets(
            id: String,
            code: String,
            callback: (Boolean, String?) -> Unit
        ) {
            // getBodyOrError turns the suspend Response into the decoded body or the decoded
            // error, and safeCall wraps both steps.
            val response: MemberSeasonTicketsResponse? = safeCall {
                service.memberSeasonTickets(MemberSeasonTicketsRequest(id, code))
                    .getBodyOrError<MemberSeasonTicketsResponse>()
            }

            if (response.getSafeIsOk()) {
                // The saved user is changed in place with apply and then assigned back, so the
                // ClubinPreferences.user setter runs with the new list. A missing list is stored
                // as empty and replaces the previous season tickets.
                ClubinPreferences.user = ClubinPreferences.user.apply {
                    arraySeasonTickets = response?.arraySeasonTickets.orEmpty()
                }
            }

            // Called in the caller's coroutine context, whether or not the user was updated.
            callback(response.getSafeIsOk(), response.getSafeMessage())
        }

    

        private const val LOCALHOST = "https://sports-api.example/api/"


        /**
         * Loads the affiliate advantages. When the answer carries strUrlPdf, opens that URL and
         * passes the stream to callback. In that case callback runs from the background job that
         * opens the stream, possibly after this function has returned. Otherwise it runs here,
         * once, with a null stream. A non-critical error body does not stop decoding; it only
         * suppresses the HttpCode log.
         */
        suspend fun affiliatesAdvantages(callback: (isOk: Boolean, message: String, stream: InputStream?) -> Unit) {
            // Parses the given JSON, logging and returning null when it is empty or malformed
            fun parseJson(json: String, type: Type): Any? =
                if (!TextUtils.isEmpty(json)) {
                    try {
                        Gson().fromJson<Any?>(json, type)
                    } catch (e: Exception) {
                        Log.e("ObjectExtensions", "Error: " + e.localizedMessage, e)
                        null
                    }
                } else {
                    null
                }

            // Runs the reaction matching the HTTP code, or else the one matching the message
            fun react(baseResponse: BaseResponse) {
                val reactions = baseResponse.httpCodeReactions
                val codeReaction = reactions.firstOrNull { it.code == baseResponse.httpCode }
                    ?: reactions.firstOrNull { it.anyCodeOtherThan != null && it.anyCodeOtherThan != baseResponse.httpCode }
                val messageReaction = baseResponse.messageReactions.firstOrNull {
                    it.message.equals(baseResponse.message, ignoreCase = true)
                }
                if (codeReaction != null) {
                    codeReaction.react(baseResponse.httpCode)
                } else {
                    messageReaction?.react(baseResponse.message)
                }
            }

            // Null after any exception, or when neither the body, the error body nor "{}" produced
            // an AffiliateAdvantagesResponse.
            val kotlinResponse: AffiliateAdvantagesResponse? = try {
                val response = service.affiliatesAdvantatges()
                try {
                    var body: Any? = response?.body()
                    if (response != null && body != null) {
                        (body as? BaseResponse)?.let {
                            it.httpCode = response.code()
                            it.httpMessage = response.message()
                        }
                    } else {
                        body = null
                    }

                    if (body == null) {
                        val errorJson = response?.errorBody()?.string() ?: "{}"
                        body = parseJson(errorJson, object : TypeToken<AffiliateAdvantagesResponse>() {}.type)
                            ?: parseJson("{}", object : TypeToken<AffiliateAdvantagesResponse>() {}.type)
                        (body as? BaseResponse)?.let {
                            it.httpCode = response?.code() ?: -1
                            it.httpMessage = response?.message()
                        }
                    }

                    // Declared outside the if so that the logging decision below can tell a
                    // handled non-critical error apart from having no error object at all.
                    var error: BaseResponse? = null
                    if (body == null) {
                        val errorJson = response?.errorBody()?.string() ?: "{}"
                        error = parseJson(errorJson, object : TypeToken<BaseResponse>() {}.type) as BaseResponse?
                        Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
                        if (error != null) {
                            error.httpCode = response?.code() ?: -1
                            error.httpMessage = response?.message()
                            react(error)
                        }
                    }

                    val baseResponse = body as? BaseResponse
                    if (baseResponse != null) {
                        react(baseResponse)
                        baseResponse.onOkReaction()?.invoke()
                    } else if (error == null || error.isCriticalError) {
                        // Logged only when there is no response object and the error body was
                        // either unreadable or critical. A non-critical error has already been
                        // covered by its reaction.
                        Log.e("BaseResponse", "HttpCode[" + response?.code() + "] HttpMessage[" + response?.message() + "]")
                    }
                    body
                } catch (e: Exception) {
                    e.elog("BaseResponse")
                    null
                } as AffiliateAdvantagesResponse?
            } catch (e: Exception) {
                e.elog(javaClass.simpleName ?: "Unknown")
                null
            }

            // getInputStreamFromUrl always returns a Job, so the ?.let { return } runs whenever
            // strUrlPdf is present, and the null-stream call below is skipped. callback then fires
            // from inside that job with the stream, or with null after a logged failure.
            kotlinResponse?.strUrlPdf?.let {
                // A PDF that cannot be opened is reported without a stream.
                getInputStreamFromUrl(it) { inputStream ->
                    callback.invoke(kotlinResponse.getSafeIsOk(), kotlinResponse.getSafeMessage(), inputStream)
                }?.let { return }
            }
            // Reached only when there is no response or no PDF URL. The stream argument is null.
            callback.invoke(kotlinResponse.getSafeIsOk(), kotlinResponse.getSafeMessage(), null)
        }

        /**
         * Opens the URL inside background and passes the stream, or null after a logged failure,
         * to callback. Nothing here closes the stream, so the callback receives it open and is
         * responsible for closing it.
         */
        private fun getInputStreamFromUrl(url: String, callback: (InputStream?) -> Unit): Job =
            background {
                callback(try {
                    URL(url).openStream()
                } catch (e: Exception) {
                    e.elog("ClubinDatamanager")
                    null
                })
            }
    


		//region API invocations
		suspend fun kidsZoneMatchList(affiliateId:Int, callback:(Boolean, String, List<KidsMatch>) -> Unit) {
			// Exceptions are logged and give null. callback then receives an empty match list,
			// together with the success flag and message that safeIsOk and safeMessage give for
			// null.
			val response = try {
				service.kidsZoneMatchList(KidsZoneMatchListRequest(affiliateId)).getBodyOrError()
			} catch (e: Exception) {
				elog(e)
				null
			}

			callback(
					response.safeIsOk,
					response.safeMessage,
					response?.arrayMatches ?: emptyList()
			)
		}

		//endregion
	


        suspend fun kidsZoneMatchCancel(
            matchId: Int, affiliateId: Int, callback: (Boolean, String?) -> Unit
        ) {
            // Declared before the try so that the whole try expression, including both catch
            // branches, assigns it exactly once.
            val kidsZoneMatchCancelResponse: KidsZoneMatchCancelResponse?
            kidsZoneMatchCancelResponse = try {
                val result = service.kidsZoneCancel(
                    KidsZoneMatchCancelRequest(matchId, affiliateId)
                )
                try {
                    // Successful body, otherwise the error body read as the expected type
                    var response: KidsZoneMatchCancelResponse? = result.body()
                    (response as? BaseResponse)?.let {
                        it.httpCode = result.code()
                        it.httpMessage = result.message()
                    }
                    if (response == null) {
                        val errorJson = result.errorBody()?.string() ?: "{}"
                        response = if (!TextUtils.isEmpty(errorJson)) {
                            try {
                                Gson().fromJson<KidsZoneMatchCancelResponse>(
                                    errorJson, object : TypeToken<KidsZoneMatchCancelResponse>() {}.type
                                )
                            } catch (e: Exception) {
                                Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                null
                            }
                        } else {
                            null
                        }
                        // Parsing "{}" gives an object with Gson defaults when the error body was
                        // empty or was not valid JSON for this type.
                        if (response == null) {
                            response = if (!TextUtils.isEmpty("{}")) {
                                try {
                                    Gson().fromJson<KidsZoneMatchCancelResponse>(
                                        "{}", object : TypeToken<KidsZoneMatchCancelResponse>() {}.type
                                    )
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            } else {
                                null
                            }
                        }
                        (response as? BaseResponse)?.let {
                            // The failed call's status is written onto whichever object came from
                            // the error body or from "{}".
                            it.httpCode = result.code()
                            it.httpMessage = result.message()
                        }
                    }

                    // Set when a non-critical error body has already been handled by its reactions
                    var handledError = false
                    // Tried only when no KidsZoneMatchCancelResponse exists. The error body is
                    // decoded as a plain BaseResponse to run its reactions.
                    if (response == null) {
                        val errorJson = result.errorBody()?.string() ?: "{}"
                        val errorResponse: BaseResponse? = if (!TextUtils.isEmpty(errorJson)) {
                            try {
                                Gson().fromJson<BaseResponse>(
                                    errorJson, object : TypeToken<BaseResponse>() {}.type
                                )
                            } catch (e: Exception) {
                                Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                null
                            }
                        } else {
                            null
                        }
                        Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
                        if (errorResponse != null) {
                            errorResponse.httpCode = result.code()
                            errorResponse.httpMessage = result.message()
                            val httpCodeReaction = errorResponse.httpCodeReactions.firstOrNull {
                                it.code == errorResponse.httpCode
                            } ?: errorResponse.httpCodeReactions.firstOrNull {
                                it.anyCodeOtherThan != null && errorResponse.httpCode != it.anyCodeOtherThan
                            }
                            val messageReaction = errorResponse.messageReactions.firstOrNull {
                                it.message.equals(errorResponse.message, ignoreCase = true)
                            }
                            if (httpCodeReaction != null) {
                                httpCodeReaction.react(errorResponse.httpCode)
                            } else {
                                messageReaction?.react(errorResponse.message)
                            }
                            // A critical error leaves handledError false, so the HttpCode log
                            // below still runs for it.
                            handledError = !errorResponse.isCriticalError
                        }
                    }

                    val baseResponse = response as? BaseResponse
                    if (baseResponse != null) {
                        val httpCodeReaction = baseResponse.httpCodeReactions.firstOrNull {
                            it.code == baseResponse.httpCode
                        } ?: baseResponse.httpCodeReactions.firstOrNull {
                            it.anyCodeOtherThan != null && baseResponse.httpCode != it.anyCodeOtherThan
                        }
                        val messageReaction = baseResponse.messageReactions.firstOrNull {
                            it.message.equals(baseResponse.message, ignoreCase = true)
                        }
                        if (httpCodeReaction != null) {
                            httpCodeReaction.react(baseResponse.httpCode)
                        } else {
                            messageReaction?.react(baseResponse.message)
                        }
                        // Runs after the code or message reaction, whether the object came from
                        // the success body or from the error body.
                        baseResponse.onOkReaction()?.invoke()
                    } else if (!handledError) {
                        Log.e(
                            BaseResponse::class.java.simpleName,
                            "HttpCode[${result.code()}] HttpMessage[${result.message()}]"
                        )
                    }
                    // The decoded object becomes the result. Any exception while decoding, or from
                    // the request itself, makes the result null instead.
                    response
                } catch (e: Exception) {
                    elog(e, BaseResponse::class.java.simpleName)
                    null
                }
            } catch (e: Exception) {
                elog(e, this::class.java.simpleName)
                null
            }

            val ok = kidsZoneMatchCancelResponse.getSafeIsOk()
            val message = kidsZoneMatchCancelResponse.getSafeMessage()
            // callback runs once in the caller's coroutine context. The callback type allows a
            // null message.
            callback.invoke(ok, message)
        }
    


        /**
         * Fes una reserva de partit a la zona de nens.
         * @param matchId El id del partit
         * @param affiliateId El id de l'afiliat
         * @param amount La quantitat
         */
        suspend fun kidsZoneMatchBooking(matchId: Int, affiliateId: Int, amount: Int, callback: (isOk: Boolean, message: String) -> Unit) {
            // The three values are sent as given in the request body. getBodyOrError decodes the
            // answer, and any exception is logged and becomes null, so callback is still reached.
            val data = try {
                val response = service.kidsZoneBooking(
                    body = KidsZoneMatchBookingRequest(
                        matchId, affiliateId, amount
                    )
                )
                response.getBodyOrError<KidsZoneMatchBookingResponse>()
            } catch (e: Exception) {
                e.elog(javaClass.simpleName)
                null
            }

            // Truca el callback amb els valors segurs
            callback(data.safeIsOk, data.safeMessage)
        }

    


        // Parses the JSON into T, giving null for empty input or unparsable JSON.
        private inline fun <reified T> parseOrNull(json: String?): T? {
            // TextUtils.isEmpty accepts null, so both null and "" return before Gson runs.
            if (TextUtils.isEmpty(json)) return null
            return try {
                Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
            } catch (e: Exception) {
                Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                null
            }
        }

        /**
         * @param [affiliateId] [Int]
         * @param callback [((code: String?, url: String?, isOk: Boolean, errorMessage: String?) -> Unit)]
         */
        suspend fun matchesTicket(affiliateId: Int, callback: ((code: String?, url: String?, isOk: Boolean, errorMessage: String?) -> Unit)) {
            // Runs the reaction matching the HTTP code, otherwise the one matching the message.
            fun BaseResponse.reactTo() {
                val codeReaction = httpCodeReactions.firstOrNull { it.code == httpCode }
                    ?: httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && it.anyCodeOtherThan != httpCode }
                val messageReaction = messageReactions.firstOrNull { it.message.equals(message, ignoreCase = true) }
                if (codeReaction != null) {
                    codeReaction.react(httpCode)
                } else {
                    messageReaction?.react(message)
                }
            }

            // data stays null when the request throws, and callback then receives null code and
            // url.
            var data: MatchesTicketResponse? = null
            try {
                val response = service.matchesTicket(
                    MatchesTicketRequest(
                        affiliateId
                    )
                )
                data = try {
                    run {
                        var body: MatchesTicketResponse? = response?.body()
                        if (response != null && body != null) {
                            (body as? BaseResponse)?.let {
                                it.httpCode = response.code()
                                it.httpMessage = response.message()
                            }
                        } else {
                            body = null
                        }
                        if (body == null) {
                            // When there is no success body, the error body is parsed as
                            // MatchesTicketResponse, then "{}". A failed call can therefore still
                            // deliver code and url if the error JSON contains them.
                            body = parseOrNull<MatchesTicketResponse>(response?.errorBody()?.string() ?: "{}")
                                ?: parseOrNull<MatchesTicketResponse>("{}")
                            (body as? BaseResponse)?.let {
                                it.httpCode = response?.code() ?: -1
                                it.httpMessage = response?.message()
                            }
                        }
                        if (body == null) {
                            val error = parseOrNull<BaseResponse>(response?.errorBody()?.string() ?: "{}")
                            Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
                            if (error != null) {
                                error.httpCode = response?.code() ?: -1
                                error.httpMessage = response?.message()
                                error.reactTo()
                                if (!error.isCriticalError) return@run null
                            }
                        }
                        val base = body as? BaseResponse
                        if (base != null) {
                            base.reactTo()
                            base.onOkReaction()?.invoke()
                        } else {
                            Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                        }
                        body
                    }
                } catch (e: Exception) {
                    e.elog("BaseResponse")
                    null
                }
            } catch (e: Exception) {
                e.elog(javaClass.simpleName ?: "Unknown")
            }
            // The argument order differs from the other callbacks: code and url come first,
            // followed by success and message.
            callback(
                data?.code,
                data?.url,
                data.safeIsOk,
                data.safeMessage
            )
        }

        /**
         * Sends the player's answer to a call and then runs onComplete, whether the request
         * succeeded or failed. The server's answer is not inspected, and an exception is only
         * logged. The Job from background is returned so the caller can wait for completion.
         */
        @Suppress("SenselessComparison")
        fun callsAnswer(playerId: Int, callId: Int, accepted: Boolean, onComplete: () -> Unit): Job = background {
            try {
                service.callsAnswer(
                    CallsAnswerRequest(
                        playerId,
                        callId,
                        // the states the calls show: 2 accepted, 3 denied
                        if (accepted) 2 else 3
                    )
                ).execute()
            } catch (e: Exception) {
                e.elog("ClubinDatamanager")
            }
            onComplete()
        }
    


        /**
         * callback receives only the vehicles. The list is empty both when the server returns none
         * and when the request or decoding fails. It is invoked once, in the caller's coroutine
         * context.
         */
        suspend fun vehiclesList(callback: (List<Vehicle>) -> Unit): Unit {
            var vehiclesListResponse: VehiclesListResponse? = null
            try {
                val response = service.vehiclesList()
                try {
                    vehiclesListResponse = response.body()
                    // A successful body receives the real status so that code reactions can match
                    // it.
                    vehiclesListResponse?.also {
                        it.httpCode = response.code()
                        it.httpMessage = response.message()
                    }
                    // Set when the error body was handled and is not critical, so no error is logged
                    var isErrorHandled = false
                    if (vehiclesListResponse == null) {
                        vehiclesListResponse =
                            (response.errorBody()?.string() ?: "{}").fromJson<VehiclesListResponse>()
                        vehiclesListResponse = vehiclesListResponse ?: "{}".fromJson<VehiclesListResponse>()

                        vehiclesListResponse?.also {
                            it.httpCode = response.code()
                            it.httpMessage = response.message()
                        }
                        // Only when neither parse produced a VehiclesListResponse is the error
                        // body read as a plain BaseResponse for its reactions.
                        if (vehiclesListResponse == null) {
                            val errorResponse: BaseResponse? =
                                (response.errorBody()?.string() ?: "{}").fromJson<BaseResponse>()
                            errorResponse.also {
                                Log.d("BaseResponse", "ErrorBody: $it, Type: BaseResponse")
                            }
                            errorResponse?.also {
                                it.httpCode = response.code()
                                it.httpMessage = response.message()
                                // Here a code reaction must have a non-null code equal to
                                // httpCode. A reaction that sets only anyCodeOtherThan is found by
                                // the second search. For example, with anyCodeOtherThan=200 it is
                                // chosen for a 503.
                                val httpCodeReaction = it.httpCodeReactions
                                    .find { reaction -> reaction.code != null && reaction.code == it.httpCode }
                                    ?: it.httpCodeReactions
                                        .find { reaction -> reaction.anyCodeOtherThan != null && it.httpCode != reaction.anyCodeOtherThan }
                                val messageReaction = it.messageReactions
                                    .find { reaction ->
                                        reaction.message.equals(
                                            it.message,
                                            true
                                        )
                                    }
                                if (httpCodeReaction != null) {
                                    httpCodeReaction.react(it.httpCode)
                                } else {
                                    messageReaction?.react(it.message)
                                }
                                isErrorHandled = !it.isCriticalError
                            }
                        }
                    }
                    vehiclesListResponse?.also {
                        val httpCodeReaction = it.httpCodeReactions
                            .find { reaction -> reaction.code != null && reaction.code == it.httpCode }
                            ?: it.httpCodeReactions
                                .find { reaction -> reaction.anyCodeOtherThan != null && it.httpCode != reaction.anyCodeOtherThan }
                        val messageReaction = it.messageReactions
                            .find { reaction -> reaction.message.equals(it.message, true) }
                        if (httpCodeReaction != null) {
                            httpCodeReaction.react(it.httpCode)
                        } else {
                            messageReaction?.react(it.message)
                        }
                        // Runs after the code or message reaction, for success and error bodies
                        // alike.
                        it.onOkReaction()?.invoke()
                    } ?: run {
                        if (!isErrorHandled) {
                            Log.e(
                                "BaseResponse",
                                "HttpCode[${response.code()}] HttpMessage[${response.message()}]"
                            )
                        }
                    }
                } catch (exception: Exception) {
                    exception.elog("BaseResponse")
                    // Set to null so that callback receives an empty list after a decoding
                    // exception.
                    vehiclesListResponse = null
                }
            } catch (exception: Exception) {
                exception.elog(this.javaClass.simpleName ?: "Unknown")
            }
            callback.invoke(vehiclesListResponse?.arrayVehicles ?: emptyList())
        }
    


        // On success the vehicle list is reloaded and handed to the callback.
        suspend fun vehiclesUpdate(
            code: String,
            callback: (success: Boolean, error: String, vehicles: List<Vehicle>?) -> Unit
        ) {
            // execute wraps the suspend request and turns any exception into null.
            val response: ClubinResponse? = execute {
                service.vehiclesUpdate(VehicleUpdateRequest(code))
            }
            // On failure, callback receives a null list and vehiclesList is not called. Returning
            // callback(...) both reports the result and leaves the method.
            if (!response.getSafeIsOk()) return callback(
                response.getSafeIsOk(),
                response.getSafeMessage(),
                null
            )
            // On success the list is loaded again, and callback receives the update's success and
            // message together with that list. If the reload fails, the list is empty, so success
            // can be true with no vehicles.
            vehiclesList { vehicles ->
                return@vehiclesList callback(
                    response.getSafeIsOk(),
                    response.getSafeMessage(),
                    vehicles
                )
            }
        }

        /**
         * Although declared suspend, it only starts background and returns that Job at once.
         * callback is called inside the background block.
         */
        suspend fun weekMatchesResults(callback: (successWeek: Boolean, error: String, weekResults: List<List<WeekMatchResult>>) -> Unit) =
            background {
                // The lambda calls the blocking Call.execute(). An exception from it is still
                // caught by execute and becomes null.
                val response: WeekMatchesResultsResponse? = execute {
                    service.weekMatchesResults().execute()
                }
                // listOfNotNull makes arrayMatches the single element of the outer list.
                // weekResults is, for example, [[r1, r2, r3]] when the answer has matches, and []
                // when the response or its list is null.
                callback(response.getSafeIsOk(), response.getSafeMessage(), listOfNotNull(response?.arrayMatches))
            }

        /**
         * Runs the request on Dispatchers.IO, calls callback on that dispatcher, and then returns
         * the response (null after a failure) to the suspended caller.
         */
        suspend fun unlinkSeasonTicket(
            seasonTicketId: Int,
            callback: (successUnlink: Boolean, error: String?) -> Unit
        ) = withContext(Dispatchers.IO) {
            val response: ClubinResponse? = execute {
                service.unlinkSeasonTicket(UnlinkSeasonTicketRequest(seasonTicketId))
            }
            callback(response.getSafeIsOk(), response.getSafeMessage())
            response
        }

        /**
         * The same shape as unlinkSeasonTicket, but sent through bgCrmService, whose interface
         * adds a bearer Authorization header from the stored token.
         */
        suspend fun memberSeasonTicketReleaseMatch(
            seasonTicketId: Int,
            matchId: Int,
            callback: (successUnlink: Boolean, error: String?) -> Unit
        ) = withContext(Dispatchers.IO) {
            val response: ClubinResponse? = execute {
                bgCrmService.memberSeasonTicketReleaseMatch(MemberSeasonTicketReleaseRecoverMatchRequest(seasonTicketId, matchId))
            }
            callback(response.getSafeIsOk(), response.getSafeMessage())
            response
        }

        /**
         * The counterpart of memberSeasonTicketReleaseMatch. It sends the same request type to the
         * unrelease path of bgCrmService.
         */
        suspend fun memberSeasonTicketRecoverMatch(
            seasonTicketId: Int,
            matchId: Int,
            callback: (successUnlink: Boolean, error: String?) -> Unit
        ) = withContext(Dispatchers.IO) {
            val response: ClubinResponse? = execute {
                bgCrmService.memberSeasonTicketRecoverMatch(MemberSeasonTicketReleaseRecoverMatchRequest(seasonTicketId, matchId))
            }
            callback(response.getSafeIsOk(), response.getSafeMessage())
            response
        }

        /**
         * The matches list passed to callback, and the returned response, are null when the
         * request fails.
         */
        suspend fun memberSeasonTicketMatches(
            seasonTicketId: Int,
            callback: (successMatches: Boolean, error: String?, matches: List<SeasonTicketMatch>?) -> Unit): SeasonTicketMatchesResponse? =
            withContext(Dispatchers.IO) {
                val response: SeasonTicketMatchesResponse? = execute {
                    bgCrmService.memberSeasonTicketMatches(MemberSeasonTicketMatchesRequest(seasonTicketId))
                }
                callback(response.getSafeIsOk(), response.getSafeMessage(), response?.arrayMatches)
                response
            }
    

        // Executes the call, runs the reactions of the response and reports the result on the main thread
        inline fun <reified T : Any> Call<T>.get(crossinline onReady: (Boolean, String, T?) -> Unit) {
            val call = this
            // Set from the HTTP status before decoding. onReady can therefore report failure for a
            // non-2xx answer even when the error body decoded into a T.
            var isHttpSuccess = false
            val result: T? = try {
                val httpResponse = this.execute()
                isHttpSuccess = httpResponse.isSuccessful
                try {
                    run process@{
                        var errorRaw: String? = null
                        // apply leaves the body unchanged. The BaseResponse check only decides
                        // whether the status fields are written, because T need not be a
                        // BaseResponse.
                        var body: T? = httpResponse.body().apply {
                            if (this is BaseResponse && this != null) {
                                this.httpCode = httpResponse.code()
                                this.httpMessage = httpResponse.message()
                            }
                        }
                        if (body == null) {
                            // The error body can only be read once
                            errorRaw = httpResponse.errorBody()?.string()
                            var raw = errorRaw ?: "{}"
                            var rawModel: T? = if (!TextUtils.isEmpty(raw)) {
                                try {
                                    Gson().fromJson<T>(raw, object : TypeToken<T>() {}.type)
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            } else null
                            // If the error body is not valid JSON for T, an empty object is parsed
                            // instead. When T can be built from "{}", a failed call still yields a
                            // non-null result, and onReady reports failure from the HTTP status.
                            if (rawModel == null) {
                                raw = "{}"
                                rawModel = try {
                                    Gson().fromJson<T>(raw, object : TypeToken<T>() {}.type)
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            }
                            body = rawModel.apply {
                                if (this is BaseResponse && this != null) {
                                    this.httpCode = httpResponse.code() ?: -1
                                    this.httpMessage = httpResponse.message()
                                }
                            }
                        }
                        if (body == null) {
                            // Reuses errorRaw, the text already read above, instead of reading the
                            // error body stream again.
                            val raw = errorRaw ?: "{}"
                            val errorResponse: BaseResponse? = if (!TextUtils.isEmpty(raw)) {
                                try {
                                    Gson().fromJson<BaseResponse>(raw, object : TypeToken<BaseResponse>() {}.type)
                                } catch (e: Exception) {
                                    Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
                                    null
                                }
                            } else null
                            Log.d("BaseResponse", "ErrorBody: ${errorResponse}, Type: BaseResponse")
                            if (errorResponse != null) {
                                errorResponse.apply {
                                    this.httpCode = httpResponse.code()
                                    this.httpMessage = httpResponse.message()
                                    val httpCodeReaction = this.httpCodeReactions.firstOrNull { it.code == this.httpCode } ?: this.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && this.httpCode != it.anyCodeOtherThan }
                                    val messageReaction = this.messageReactions.firstOrNull { it.message.equals(this.message, true) }
                                    if (httpCodeReaction != null) httpCodeReaction.react(this.httpCode)
                                    else if (messageReaction != null) messageReaction.react(this.message)
                                }
                                // Non-critical errors end here without further logging
                                if (!errorResponse.isCriticalError) return@process null
                            }
                        }
                        val baseResponse = body as? BaseResponse
                        if (baseResponse != null) {
                            baseResponse.apply {
                                // These are the same matching rules as for the error body. A
                                // reaction is only invoked when body is a BaseResponse, whether it
                                // came from the success body or from the error body.
                                val httpCodeReaction = this.httpCodeReactions.firstOrNull { it.code == this.httpCode } ?: this.httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && this.httpCode != it.anyCodeOtherThan }
                                val messageReaction = this.messageReactions.firstOrNull { it.message.equals(this.message, true) }
                                if (httpCodeReaction != null) httpCodeReaction.react(this.httpCode)
                                else if (messageReaction != null) messageReaction.react(this.message)
                            }
                            baseResponse.onOkReaction()?.invoke()
                        } else {
                            Log.e("BaseResponse", "HttpCode[${httpResponse.code() ?: null}] HttpMessage[${httpResponse.message() ?: null}]")
                        }
                        body
                    }
                } catch (ex: Exception) {
                    ex.elog("BaseResponse")
                    null
                }
            } catch (ex: Exception) {
                // The log tag is the simple class name of the Call implementation.
                ex.elog(call.javaClass.getSimpleName() ?: "Unknown")
                null
            }
            // onReady is posted to the main dispatcher in a new scope, and this method returns
            // without waiting for it. Cases: a 200 with a body gives (true, "Succeeded", body); a
            // 404 whose error body parses as T gives (false, "Unknown", that object); an exception
            // gives (false, "Unknown", null). The message is never taken from the server.
            CoroutineScope(Dispatchers.Main).launch {
                onReady.invoke(result != null && isHttpSuccess, if (result != null && isHttpSuccess) "Succeeded" else "Unknown", result)
            }
        }


        /**
         * Loads the menus for the given week and year. onReady receives only arrayMenus of the
         * response, or null.
         */
        fun getFirstTeamMenus(week: Int, year: Int, onReady: (Boolean, String, List<MenuWithMeals>?) -> Unit) {
            val call = service.firstTeamMenus(FirstTeamCalendarRequest(week, year))
            // get calls the blocking execute(). On the main looper the work therefore moves to an
            // IO coroutine. On any other thread get runs in place, and this method returns only
            // after the request.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                CoroutineScope(Dispatchers.IO).launch {
                    call.get {
                        success, error, data ->
                            CoroutineScope(Dispatchers.Main).launch {
                                onReady.invoke(success, error, data?.arrayMenus)
                            }
                    }
                }
            } else {
                return call.get { success, error, data -> onReady(success, error, data?.arrayMenus) }
            }
        }

    



        // Runs the reaction registered for the http code or, when there is none, the one for the message.
        private fun BaseResponse.reaction(httpCode: Int) {
            // The code comes in as a parameter. The callers here pass the response's own httpCode,
            // so the result matches the inline searches elsewhere.
            val httpCodeReaction = httpCodeReactions.firstOrNull { it.code == httpCode }
                ?: httpCodeReactions.firstOrNull { it.anyCodeOtherThan != null && it.anyCodeOtherThan != httpCode }
            val messageReaction = messageReactions.firstOrNull { it.message.equals(message, ignoreCase = true) }
            if (httpCodeReaction != null) {
                httpCodeReaction.react(httpCode)
            } else if (messageReaction != null) {
                messageReaction.react(message)
            }
        }

        /*
        FIRST TEAM
         */

        // Loads the season tickets off the main thread and hands the result to onReady on the main thread.
        fun getFirstTeamSeasonTickets(onReady: (Boolean, String, List<SeasonTicket>?) -> Unit) {
            // The Call is created before the thread check. loadFirstTeamSeasonTickets executes it
            // on an IO coroutine when called on the main looper, and on the calling thread
            // otherwise.
            val call = service.firstTeamSeasonTickets()
            if (Looper.myLooper() == Looper.getMainLooper()) {
                CoroutineScope(Dispatchers.IO).launch {
                    loadFirstTeamSeasonTickets(call, onReady)
                }
            } else {
                loadFirstTeamSeasonTickets(call, onReady)
            }
        }

        private fun loadFirstTeamSeasonTickets(
            call: Call<FirstTeamSeasonTicketsResponse>,
            onReady: (Boolean, String, List<SeasonTicket>?) -> Unit
        ) {
            // emptyJson serves both as the default for a missing error body and as the last-resort
            // parse.
            val emptyJson = "{}"
            var baseResponse: FirstTeamSeasonTicketsResponse? = null
            // An exception from execute() is kept here and logged only after the decoding block,
            // under the Call's class name.
            var responseBodyException: Exception? = null
            try {
                val response = call.execute()
                try {
                    baseResponse = response.body()
                    if (response != null && baseResponse != null) {
                        if (baseResponse is BaseResponse) {
                            baseResponse?.apply {
                                httpCode = response.code()
                                httpMessage = response.message()
                            }
                        }
                    } else {
                        baseResponse = null
                    }

                    if (baseResponse == null) {
                        val responseErrorBody = response?.errorBody()?.string() ?: emptyJson
                        baseResponse = if (!TextUtils.isEmpty(responseErrorBody)) {
                            responseErrorBody.toObjectOrNull<FirstTeamSeasonTicketsResponse>()
                        } else {
                            null
                        }

                        if (baseResponse == null) {
                            baseResponse = if (!TextUtils.isEmpty(emptyJson)) {
                                emptyJson.toObjectOrNull<FirstTeamSeasonTicketsResponse>()
                            } else {
                                null
                            }
                        }

                        if (baseResponse is BaseResponse) {
                            baseResponse?.apply {
                                httpCode = response?.code() ?: -1
                                httpMessage = response?.message()
                            }
                        }
                    }

                    // Declared outside the if so that the log decision below can see whether a
                    // non-critical error body was already handled.
                    var errorResponse: BaseResponse? = null
                    if (baseResponse == null) {
                        val errorBody = response?.errorBody()?.string() ?: emptyJson
                        errorResponse = if (!TextUtils.isEmpty(errorBody)) {
                            errorBody.toObjectOrNull<BaseResponse>()
                        } else {
                            null
                        }
                        Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
                        if (errorResponse != null) {
                            errorResponse.apply {
                                httpCode = response?.code() ?: -1
                                httpMessage = response?.message()
                            }
                            // Unlike the methods that return early, a non-critical error does not
                            // end decoding here. It only suppresses the HttpCode log further down.
                            errorResponse.reaction(errorResponse.httpCode)
                        }
                    }

                    if (baseResponse is BaseResponse) {
                        baseResponse?.also { response ->
                            response.reaction(response.httpCode)
                            response.onOkReaction()?.invoke()
                        }
                    } else if (errorResponse == null || errorResponse.isCriticalError) {
                        // A non-critical error body has already been handled by its reaction
                        Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                    }
                } catch (e: Exception) {
                    baseResponse = null
                    e.elog("BaseResponse")
                }
            } catch (e: Exception) {
                responseBodyException = e
            }

            if (responseBodyException != null) {
                responseBodyException.elog(call.javaClass.simpleName ?: "Unknown")
            }

            // onReady is always invoked exactly once and always on the main thread. A failure
            // carries the server's message (or the generic error when there is none).
            CoroutineScope(Dispatchers.Main).launch {
                // Success depends only on result being exactly "OK", compared case-sensitively,
                // and not on the HTTP status. On success the message is "". On failure it is
                // safeMessage of the response, including a null response.
                if (baseResponse?.result == "OK") {
                    onReady(true, "", baseResponse?.arraySeasonTickets)
                } else {
                    onReady(false, baseResponse.safeMessage, null)
                }
            }
        }

        // Loads the alerts off the main thread and hands the result to onReady on the main thread.
        fun getFirstTeamAlerts(onReady: (Boolean, String, List<Alert>?) -> Unit) {
            // The same thread rule as getFirstTeamSeasonTickets: an IO coroutine on the main
            // looper, the calling thread otherwise.
            val call = service.firstTeamAlerts()
            if (Looper.myLooper() == Looper.getMainLooper()) {
                CoroutineScope(Dispatchers.IO).launch {
                    loadFirstTeamAlerts(call, onReady)
                }
            } else {
                loadFirstTeamAlerts(call, onReady)
            }
        }

        private fun loadFirstTeamAlerts(
            call: Call<FirstTeamAlertResponse>,
            onReady: (Boolean, String, List<Alert>?) -> Unit
        ) {
            val emptyJson = "{}"
            var baseResponse: FirstTeamAlertResponse? = null
            var responseBodyException: Exception? = null
            try {
                val response = call.execute()
                try {
                    baseResponse = response.body()
                    if (response != null && baseResponse != null) {
                        if (baseResponse is BaseResponse) {
                            baseResponse?.apply {
                                httpCode = response.code()
                                httpMessage = response.message()
                            }
                        }
                    } else {
                        baseResponse = null
                    }

                    if (baseResponse == null) {
                        val responseErrorBody = response?.errorBody()?.string() ?: emptyJson
                        baseResponse = if (!TextUtils.isEmpty(responseErrorBody)) {
                            responseErrorBody.toObjectOrNull<FirstTeamAlertResponse>()
                        } else {
                            null
                        }

                        if (baseResponse == null) {
                            baseResponse = if (!TextUtils.isEmpty(emptyJson)) {
                                emptyJson.toObjectOrNull<FirstTeamAlertResponse>()
                            } else {
                                null
                            }
                        }

                        if (baseResponse is BaseResponse) {
                            baseResponse?.apply {
                                httpCode = response?.code() ?: -1
                                httpMessage = response?.message()
                            }
                        }
                    }

                    var errorResponse: BaseResponse? = null
                    if (baseResponse == null) {
                        val errorBody = response?.errorBody()?.string() ?: emptyJson
                        errorResponse = if (!TextUtils.isEmpty(errorBody)) {
                            errorBody.toObjectOrNull<BaseResponse>()
                        } else {
                            null
                        }
                        Log.d("BaseResponse", "ErrorBody: $errorResponse, Type: BaseResponse")
                        if (errorResponse != null) {
                            errorResponse.apply {
                                httpCode = response?.code() ?: -1
                                httpMessage = response?.message()
                            }
                            // The reaction runs, but decoding continues. Whether the error is
                            // critical only affects the log below.
                            errorResponse.reaction(errorResponse.httpCode)
                        }
                    }

                    if (baseResponse is BaseResponse) {
                        baseResponse?.also { response ->
                            response.reaction(response.httpCode)
                            response.onOkReaction()?.invoke()
                        }
                    } else if (errorResponse == null || errorResponse.isCriticalError) {
                        // A non-critical error body has already been handled by its reaction
                        Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                    }
                } catch (e: Exception) {
                    baseResponse = null
                    e.elog("BaseResponse")
                }
            } catch (e: Exception) {
                responseBodyException = e
            }

            if (responseBodyException != null) {
                responseBodyException.elog(call.javaClass.simpleName ?: "Unknown")
            }

            CoroutineScope(Dispatchers.Main).launch {
                // The same "OK" test as for season tickets, but a failure always reports an empty
                // message and never the server's.
                if (baseResponse?.result == "OK") {
                    onReady(true, "", baseResponse?.arrayAlerts)
                } else {
                    onReady(false, "", null)
                }
            }
        }
    


        // Parses the JSON string into T, or returns null when it is empty or cannot be parsed
        private inline fun <reified T> String.toObjectOrNull(): T? {
            // Used by the first-team loaders. The rules are the same as in fromJsonOrNull: empty
            // text or a parse failure gives null, and the failure is logged.
            if (TextUtils.isEmpty(this)) return null
            return try {
                Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
            } catch (exception: Exception) {
                Log.e("ObjectExtensions", "Error: ${exception.localizedMessage}", exception)
                null
            }
        }

        /**
         * Loads one week's first-team activities. The decoding appears twice with the same steps:
         * inside an IO coroutine when called on the main looper, and inline for other threads. A
         * change to one branch has to be made in the other as well.
         */
        fun getFirstTeamActivities(week: Int, year: Int, onReady: (isSuccess: Boolean, message: String, data: List<FirstTeamActivity>?) -> Unit) {
            val call = service.firstTeamActivities(
                FirstTeamCalendarRequest(week, year)
            )
            if (Looper.getMainLooper() == Looper.myLooper()) {
                CoroutineScope(Dispatchers.IO).launch {
                    var baseResponse: FirstTeamActivitiesResponse? = null
                    // Stays false when execute() throws, so onReady then reports failure
                    // regardless of what baseResponse holds.
                    var isHttpSuccess = false
                    run request@{
                        try {
                            // Execute the Retrofit call
                            val response: Response<FirstTeamActivitiesResponse>? = call.execute()
                            // isSuccessful is true only for 2xx codes. Together with a non-null
                            // response object, it decides the success flag.
                            isHttpSuccess = response?.isSuccessful == true
                            try {
                                // Try to parse the success response body as BaseResponse
                                baseResponse = response?.body()?.apply {
                                    httpCode = response.code()
                                    httpMessage = response.message()
                                }

                                // Attempt to parse the error response body if the main body is empty
                                if (baseResponse == null) {
                                    // An error body that cannot be read as a BaseResponse falls
                                    // back to parsing "{}". That produces a BaseResponse with Gson
                                    // defaults, so onReady still gets a response object, while
                                    // isSuccess follows whether the HTTP status was 2xx.
                                    val errorBody = response?.errorBody()?.string() ?: "{}"
                                    val tempBase = errorBody.toObjectOrNull<FirstTeamActivitiesResponse>()
                                        ?: "{}".toObjectOrNull<FirstTeamActivitiesResponse>()
                                    baseResponse = tempBase
                                    baseResponse?.apply {
                                        httpCode = response?.code() ?: -1
                                        httpMessage = response?.message()
                                    }
                                }

                                // If base response is null, it means the request failed
                                if (baseResponse == null) {
                                    // Try to parse the error body into BaseResponse
                                    val errorBody =
                                        response?.errorBody()?.string()
                                            ?: "{}" // Get the error response body
                                    var curBaseResponse =
                                        errorBody.toObjectOrNull<FirstTeamActivitiesResponse>()
                                    Log.d("BaseResponse", "ErrorBody: $curBaseResponse, Type: BaseResponse")

                                    curBaseResponse?.apply {
                                        //Add http code and message
                                        httpCode = response?.code() ?: -1
                                        httpMessage = response?.message()

                                        // find looks for an equal code first, then for a different
                                        // anyCodeOtherThan. For example, a 403 with the reaction
                                        // [anyCodeOtherThan=200] picks that reaction.
                                        var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                        if(httpCodeReaction == null)
                                            httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                        val messageReaction = messageReactions.find { it.message.equals(message, true) }
                                        when {
                                            httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                            messageReaction != null -> messageReaction.react(message)
                                        }

                                        if(!isCriticalError)
                                            // return@request leaves only the run block, not the
                                            // coroutine. onReady is still posted below, with
                                            // baseResponse null.
                                            return@request
                                    }
                                }

                                // Otherwise, trigger the success reaction with the parsed data
                                baseResponse?.apply {
                                    var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                    if(httpCodeReaction == null)
                                        httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                    val messageReaction = messageReactions.find { it.message.equals(message, true) }

                                    when {
                                        httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                        messageReaction != null -> messageReaction.react(message)
                                    }

                                    onOkReaction()?.invoke()
                                    // Returning here skips the HttpCode log, but onReady still
                                    // follows after the run block.
                                    return@request
                                }

                                // Reached only when no response object was built and the error
                                // body was critical or unreadable.
                                Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                            } catch (exception: Exception) {
                                exception.elog("BaseResponse")
                                baseResponse = null
                            }
                        } catch (exception: Exception) {
                            exception.elog(call::class.java.simpleName ?: "Unknown")
                        }
                    }

                    // The message is the response's own message, or "" when it is missing, unlike
                    // Call.get, which never passes on the server's message.
                    CoroutineScope(Dispatchers.Main).launch {
                        onReady.invoke(
                            baseResponse != null && isHttpSuccess, baseResponse?.message ?: "",
                            baseResponse?.arrayActivities
                        )
                    }
                }
            } else {
                // The same steps as the coroutine branch, run on the calling thread. onReady is
                // still posted to the main dispatcher.
                var baseResponse: FirstTeamActivitiesResponse? = null
                var isHttpSuccess = false
                run request@{
                    try {
                        val response: Response<FirstTeamActivitiesResponse>? = call.execute()
                        isHttpSuccess = response?.isSuccessful == true
                        try {
                            baseResponse = response?.body()?.apply {
                                httpCode = response.code()
                                httpMessage = response.message()
                            }

                            if (baseResponse == null) {
                                baseResponse = (response?.errorBody()?.string() ?: "{}")
                                    .toObjectOrNull<FirstTeamActivitiesResponse>()
                                    ?: "{}".toObjectOrNull<FirstTeamActivitiesResponse>()
                                baseResponse?.apply {
                                    httpCode = response?.code() ?: -1
                                    httpMessage = response?.message()
                                }
                            }

                            // If base response is null, it means the request failed
                            if (baseResponse == null) {
                                // Try to parse the error body into BaseResponse
                                val errorBody =
                                    response?.errorBody()?.string()
                                        ?: "{}" // Get the error response body
                                var curBaseResponse =
                                    errorBody.toObjectOrNull<FirstTeamActivitiesResponse>()
                                Log.d("BaseResponse", "ErrorBody: $curBaseResponse, Type: BaseResponse")

                                curBaseResponse?.apply {
                                    //Add http code and message
                                    httpCode = response?.code() ?: -1
                                    httpMessage = response?.message()

                                    var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                    if(httpCodeReaction == null)
                                        httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                    val messageReaction = messageReactions.find { it.message.equals(message, true) }
                                    when {
                                        httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                        messageReaction != null -> messageReaction.react(message)
                                    }

                                    if(!isCriticalError)
                                        return@request
                                }
                            }

                            // Otherwise, trigger the success reaction with the parsed data
                            baseResponse?.apply {
                                var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                if(httpCodeReaction == null)
                                    httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                val messageReaction = messageReactions.find { it.message.equals(message, true) }

                                when {
                                    httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                    messageReaction != null -> messageReaction.react(message)
                                }

                                onOkReaction()?.invoke()
                                return@request
                            }

                            Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                        } catch (exception: Exception) {
                            exception.elog("BaseResponse")
                            baseResponse = null
                        }
                    } catch (exception: Exception) {
                        exception.elog(call::class.java.simpleName ?: "Unknown")
                    }
                }

                CoroutineScope(Dispatchers.Main).launch {
                    onReady.invoke(
                        baseResponse != null && isHttpSuccess, baseResponse?.message ?: "",
                        baseResponse?.arrayActivities
                    )
                }
            }
        }

        /**
         * The same structure as getFirstTeamActivities, for DocumentsResponse. onReady receives
         * arrayDocuments.
         */
        fun getFirstTeamDocuments(onReady: (isSuccess: Boolean, message: String, data: List<Document>?) -> Unit) {
            val call = service.firstTeamDocuments()
            if (Looper.getMainLooper() == Looper.myLooper()) {
                CoroutineScope(Dispatchers.IO).launch {
                    var baseResponse: DocumentsResponse? = null
                    var isHttpSuccess = false
                    run request@{
                        try {
                            // Execute the Retrofit call
                            val response: Response<DocumentsResponse>? = call.execute()
                            // The success flag needs both this 2xx check and a non-null response
                            // object.
                            isHttpSuccess = response?.isSuccessful == true
                            try {
                                // Try to parse the success response body as BaseResponse
                                baseResponse = response?.body()?.apply {
                                    httpCode = response.code()
                                    httpMessage = response.message()
                                }

                                // Attempt to parse the error response body if the main body is empty
                                if (baseResponse == null) {
                                    // An unreadable error body falls back to "{}", which still
                                    // yields a BaseResponse with default fields; onReady still
                                    // reports failure for a non-2xx status.
                                    val errorBody = response?.errorBody()?.string() ?: "{}"
                                    val tempBase = errorBody.toObjectOrNull<DocumentsResponse>()
                                        ?: "{}".toObjectOrNull<DocumentsResponse>()
                                    baseResponse = tempBase
                                    baseResponse?.apply {
                                        httpCode = response?.code() ?: -1
                                        httpMessage = response?.message()
                                    }
                                }

                                // If base response is null, it means the request failed
                                if (baseResponse == null) {
                                    // Try to parse the error body into BaseResponse
                                    val errorBody =
                                        response?.errorBody()?.string()
                                            ?: "{}" // Get the error response body
                                    var curBaseResponse =
                                        errorBody.toObjectOrNull<DocumentsResponse>()
                                    Log.d("BaseResponse", "ErrorBody: $curBaseResponse, Type: BaseResponse")

                                    curBaseResponse?.apply {
                                        //Add http code and message
                                        httpCode = response?.code() ?: -1
                                        httpMessage = response?.message()

                                        var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                        if(httpCodeReaction == null)
                                            httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                        val messageReaction = messageReactions.find { it.message.equals(message, true) }
                                        when {
                                            httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                            messageReaction != null -> messageReaction.react(message)
                                        }

                                        if(!isCriticalError)
                                            // Ends the run block only. onReady below still
                                            // receives false and a null document list.
                                            return@request
                                    }
                                }

                                // Otherwise, trigger the success reaction with the parsed data
                                baseResponse?.apply {
                                    var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                    if(httpCodeReaction == null)
                                        httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                    val messageReaction = messageReactions.find { it.message.equals(message, true) }

                                    when {
                                        httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                        messageReaction != null -> messageReaction.react(message)
                                    }

                                    onOkReaction()?.invoke()
                                    return@request
                                }

                                Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                            } catch (exception: Exception) {
                                exception.elog("BaseResponse")
                                baseResponse = null
                            }
                        } catch (exception: Exception) {
                            exception.elog(call::class.java.simpleName ?: "Unknown")
                        }
                    }

                    // Posted to the main dispatcher from the IO coroutine. The message falls back
                    // to "" and the list to null.
                    CoroutineScope(Dispatchers.Main).launch {
                        onReady.invoke(
                            baseResponse != null && isHttpSuccess, baseResponse?.message ?: "",
                            baseResponse?.arrayDocuments
                        )
                    }
                }
            } else {
                // The inline branch for callers that are already off the main looper. It blocks
                // until the request finishes.
                var baseResponse: DocumentsResponse? = null
                var isHttpSuccess = false
                run request@{
                    try {
                        val response: Response<DocumentsResponse>? = call.execute()
                        isHttpSuccess = response?.isSuccessful == true
                        try {
                            baseResponse = response?.body()?.apply {
                                httpCode = response.code()
                                httpMessage = response.message()
                            }

                            if (baseResponse == null) {
                                baseResponse = (response?.errorBody()?.string() ?: "{}")
                                    .toObjectOrNull<DocumentsResponse>()
                                    ?: "{}".toObjectOrNull<DocumentsResponse>()
                                baseResponse?.apply {
                                    httpCode = response?.code() ?: -1
                                    httpMessage = response?.message()
                                }
                            }

                            // If base response is null, it means the request failed
                            if (baseResponse == null) {
                                // Try to parse the error body into BaseResponse
                                val errorBody =
                                    response?.errorBody()?.string()
                                        ?: "{}" // Get the error response body
                                var curBaseResponse =
                                    errorBody.toObjectOrNull<DocumentsResponse>()
                                Log.d("BaseResponse", "ErrorBody: $curBaseResponse, Type: BaseResponse")

                                curBaseResponse?.apply {
                                    //Add http code and message
                                    httpCode = response?.code() ?: -1
                                    httpMessage = response?.message()

                                    var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                    if(httpCodeReaction == null)
                                        httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                    val messageReaction = messageReactions.find { it.message.equals(message, true) }
                                    when {
                                        httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                        messageReaction != null -> messageReaction.react(message)
                                    }

                                    if(!isCriticalError)
                                        return@request
                                }
                            }

                            // Otherwise, trigger the success reaction with the parsed data
                            baseResponse?.apply {
                                var httpCodeReaction = httpCodeReactions.find { it.code == httpCode }
                                if(httpCodeReaction == null)
                                    httpCodeReaction = httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan}

                                val messageReaction = messageReactions.find { it.message.equals(message, true) }

                                when {
                                    httpCodeReaction != null -> httpCodeReaction.react(httpCode)
                                    messageReaction != null -> messageReaction.react(message)
                                }

                                onOkReaction()?.invoke()
                                return@request
                            }

                            Log.e("BaseResponse", "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                        } catch (exception: Exception) {
                            exception.elog("BaseResponse")
                            baseResponse = null
                        }
                    } catch (exception: Exception) {
                        exception.elog(call::class.java.simpleName ?: "Unknown")
                    }
                }

                CoroutineScope(Dispatchers.Main).launch {
                    onReady.invoke(
                        baseResponse != null && isHttpSuccess, baseResponse?.message ?: "",
                        baseResponse?.arrayDocuments
                    )
                }
            }
        }
    


        /**
         *  Obtiene la lista de empresas del club
         */
        @JvmStatic
        fun getClubCompanyList(onReady: (success: Boolean, message: String?, companies: List<Company>?) -> Unit) {
            // @JvmStatic lets Java callers use ClubinDatamanager.getClubCompanyList directly,
            // without going through Companion.
            val call = service.clubCompanyList()

            // loadClubCompanyList blocks on execute(), so on the main looper it is moved to an IO
            // coroutine.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                CoroutineScope(Dispatchers.IO).launch { loadClubCompanyList(call, onReady) }
            } else {
                loadClubCompanyList(call, onReady)
            }
        }

        /**
         * Executes the call synchronously on the current thread and decodes it with the shared
         * fallback chain. onReady is always posted to the main dispatcher, after every path,
         * exceptions included.
         */
        private fun loadClubCompanyList(call: Call<ClubinCompanyListResponse>,
                                        onReady: (success: Boolean, message: String?, companies: List<Company>?) -> Unit) {
            var finalResponse: ClubinCompanyListResponse? = null
            var isHttpSuccess = false
            try {
                val response = call.execute()
                isHttpSuccess = response?.isSuccessful == true
                try {
                    finalResponse = response?.body()
                    if (response != null && finalResponse != null) {
                        (finalResponse as? BaseResponse)?.let {
                            it.httpCode = response.code()
                            it.httpMessage = response.message()
                        }
                    } else {
                        finalResponse = null
                    }

                    // When the body is missing or the response is null, the error body is parsed
                    // as the same type; if that fails too, an instance built from "{}" is used, so
                    // callers still get whatever fields that empty object has, with success =
                    // false for an error status.
                    if (finalResponse == null) {
                        val errorBodyString = response?.errorBody()?.string() ?: "{}"
                        // Si no se puede deserializar el error se crea una instancia vacía
                        finalResponse = fromJsonOrNull<ClubinCompanyListResponse>(errorBodyString)
                            ?: fromJsonOrNull<ClubinCompanyListResponse>("{}")

                        (finalResponse as? BaseResponse)?.let {
                            it.httpCode = response?.code() ?: -1
                            it.httpMessage = response?.message()
                        }
                    }

                    // Un error no crítico queda gestionado por sus reacciones y no se procesa más
                    var errorHandled = false
                    if (finalResponse == null) {
                        val errorBodyString = response?.errorBody()?.string() ?: "{}"
                        // Reached only when neither the error body nor "{}" produced a
                        // ClubinCompanyListResponse.
                        val errorBody = fromJsonOrNull<BaseResponse>(errorBodyString)
                        Log.d("BaseResponse", "ErrorBody: $errorBody, Type: BaseResponse")

                        if (errorBody != null) {
                            errorBody.httpCode = response?.code() ?: -1
                            errorBody.httpMessage = response?.message()
                            handleReactions(errorBody)
                            errorHandled = !errorBody.isCriticalError
                        }
                    }

                    // When errorHandled is true, finalResponse is null, so skipping this block
                    // only drops the HttpCode log.
                    if (!errorHandled) {
                        val baseResponse = finalResponse as? BaseResponse
                        if (baseResponse != null) {
                            handleReactions(baseResponse)
                            baseResponse.onOkReaction()?.invoke()
                        } else {
                            Log.e("BaseResponse",
                                "HttpCode[${response?.code()}] HttpMessage[${response?.message()}]")
                        }
                    }
                } catch (exception: Exception) {
                    exception.elog("BaseResponse")
                    finalResponse = null
                }
            } catch (exception: Exception) {
                exception.elog(call::class.java.simpleName ?: "Unknown")
                finalResponse = null
            }

            // Copied into a val so the lambda captures one fixed value rather than the var.
            val result = finalResponse
            CoroutineScope(Dispatchers.Main).launch {
                // Success needs both a response object and a 2xx status. The message is the
                // response's own and may be null.
                onReady(result != null && isHttpSuccess, result?.message, result?.arrayCompanies)
            }
        }

        // Ejecuta la reacción por código HTTP o, si no hay ninguna, la reacción por mensaje
        private fun handleReactions(response: BaseResponse) {
            // The same rule as reaction and the inline searches. Only loadClubCompanyList calls
            // it.
            val httpCodeReaction = response.httpCodeReactions.firstOrNull { it.code == response.httpCode }
                ?: response.httpCodeReactions.firstOrNull {
                    it.anyCodeOtherThan != null && response.httpCode != it.anyCodeOtherThan
                }
            val messageReaction = response.messageReactions.firstOrNull {
                it.message.equals(response.message, ignoreCase = true)
            }

            if (httpCodeReaction != null) {
                httpCodeReaction.react(response.httpCode)
            } else {
                messageReaction?.react(response.message)
            }
        }

        /**
         * Empty text gives null without calling Gson, and a parse failure is logged and also gives
         * null.
         */
        private inline fun <reified T> fromJsonOrNull(json: String): T? =
            if (!TextUtils.isEmpty(json)) {
                try {
                    Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
                } catch (exception: Exception) {
                    Log.e("ObjectExtensions", "Error: ${exception.localizedMessage}", exception)
                    null
                }
            } else null

        // ----------------------------------------------------------------------------
        // BG APIs
        // ----------------------------------------------------------------------------
        interface BGCmsService {

            /**
             * Each method here takes its Authorization header from a default argument that is
             * evaluated at every call. The header is "Bearer " followed by the stored token, or by
             * nothing when no token is stored. The callers here never pass auth, and these
             * requests carry no oauth2 marker, so Oauth2Interceptor leaves them unchanged.
             */
            @POST("members/seasonTicketsMatches")
            suspend fun memberSeasonTicketMatches(@Body body: MemberSeasonTicketMatchesRequest,
                                          @Header("Authorization") auth: String = "Bearer ${ClubinPreferences.token
                ?: ""}"): Response<SeasonTicketMatchesResponse>

            @POST("members/releaseMatchOnSeasonTicket")
            suspend fun memberSeasonTicketReleaseMatch(@Body body: MemberSeasonTicketReleaseRecoverMatchRequest,
                                               @Header("Authorization") auth: String = "Bearer ${ClubinPreferences.token
                ?: ""}"): Response<ClubinResponse>

            @POST("members/unreleaseMatchOnSeasonTicket")
            suspend fun memberSeasonTicketRecoverMatch(@Body body: MemberSeasonTicketReleaseRecoverMatchRequest,
                                               @Header("Authorization") auth: String = "Bearer ${ClubinPreferences.token
                ?: ""}"): Response<ClubinResponse>

        }
    


        /**
         * Retrofit interface for the main API. Every endpoint is a POST, and all except
         * updateProfile send a JSON body converted by Gson. Methods returning Call are run by
         * blocking helpers, while the suspend methods return a Response and are awaited by the
         * companion's suspend methods.
         */
        interface FutbolService {
            @POST("teams/list")
            fun teamsList(@Body request: ClubinRequest = ClubinRequest()): Call<TeamsListResponse>

            @POST("teams/info")
            fun teamInfo(@Body request: TeamInfoRequest): Call<TeamInfoResponse>


            @POST("club")
            fun club(@Body request: ClubRequest = ClubRequest()): Call<ClubResponse>

            @POST("club")
            fun clubFemale(@Body request: ClubRequest = ClubRequest(434600, "2025-2026")): Call<ClubResponse>

            @POST("calendar")
            fun calendar(@Body request: ClubinRequest = ClubinRequest()): Call<CalendarResponse>

            @POST("calendar/women")
            fun calendarFemale(@Body request: ClubinRequest = ClubinRequest()): Call<CalendarResponse>

            @POST("standings")
            fun standings(@Body request: ClubinRequest = ClubinRequest()): Call<StandingsResponse>

            @POST("news")
            fun news(@Body request: ClubinRequest = ClubinRequest()): Call<NewsResponse>

            @POST("weekmatches")
            fun weekMatches(@Body request: ClubinRequest = ClubinRequest()): Call<WeekMatchesResponse>

            @POST("week/matches/results")
            fun weekMatchesResults(@Body request: ClubinRequest = ClubinRequest()): Call<WeekMatchesResultsResponse>

            @POST
            fun home(@Body body: ClubinRequest = ClubinRequest(), @Url url: String = ClubinDatamanager.getCurrentHomeUrl()): Call<HomeResponse>

            @POST("users/app/login")
            fun login(@Body body: UserLoginRequest): Call<LoginResponse>

            @POST("users/app/register")
            fun register(@Body body: UserRegisterRequest): Call<RegisterResponse>

            @POST("users/app/logout")
            fun logout(@Body body: UserLogoutRequest = UserLogoutRequest()): Call<ClubinResponse>

            @POST("users/app/profile")
            fun profile(@Body body: UserProfileRequest = UserProfileRequest()): Call<UserProfileResponse>

            @POST("member/season-tickets")
            suspend fun memberSeasonTickets(@Body body: MemberSeasonTicketsRequest): Response<MemberSeasonTicketsResponse>

            /**
             * member/hash is declared twice: here as a suspend Response for
             * seasonTicketMemberHash, and below as a Call.
             */
            @POST("member/hash")
            suspend fun seasonTicketMemberHash(@Body body: MemberHashRequest): Response<ClubinResponse>

            @POST("member/hash")
            fun memberHash(@Body body: MemberHashRequest): Call<ClubinResponse>

            /**
             * A Call-based twin of the suspend memberSeasonTickets above, on the same path.
             */
            @POST("member/season-tickets")
            fun seasonTickets(@Body body: MemberSeasonTicketsRequest): Call<MemberSeasonTicketsResponse>

            @POST("member/unlink-season-ticket")
            suspend fun unlinkSeasonTicket(@Body request: UnlinkSeasonTicketRequest): Response<ClubinResponse>

            @POST("firstTeam/seasonTickets")
            fun firstTeamSeasonTickets(@Body body: ClubinRequest = ClubinRequest()): Call<FirstTeamSeasonTicketsResponse>

            @POST("matches/ticket")
            suspend fun matchesTicket(@Body body: MatchesTicketRequest): Response<MatchesTicketResponse>

            @POST("booking/delete")
            fun bookingDelete(@Body request: BookingDeleteRequest): Call<ClubinResponse>

            @POST("booking/create")
            fun bookingCreate(@Body request: BookingCreateRequest): Call<ClubinResponse>

            @POST("booking/season-tickets")
            fun bookingSeasonTickets(@Body request: BookingSeasonTicketRequest): Call<MemberSeasonTicketsResponse>

            @POST("users/app/link/player")
            fun linkPlayer(@Body body: LinkPlayerRequest): Call<ClubinResponse>

            @POST("users/app/unlink/player")
            fun unlinkPlayer(@Body body: UnlinkPlayerRequest): Call<ClubinResponse>

            @POST("teams/players")
            fun teamPlayers(@Body request: TeamPlayersRequest): Call<TeamPlayersResponse>

            @POST("users/app/players")
            fun userPlayers(@Body body: ClubinRequest = ClubinRequest()): Call<ChatUserPlayersResponse>

            @POST("susers/chat/players")
            fun chatPlayers(@Body request: TeamChatPlayersRequest): Call<ChatUserPlayersResponse>

            @POST("campus/days")
            fun campusDays(@Body body: CampusRequest = CampusRequest()): Call<DaysResponse>

            @POST("campus/activities")
            fun campusActivities(@Body body: CampusRequest = CampusRequest()): Call<ActivitiesResponse>

            @POST("campus/menus")
            fun campusMenus(@Body body: CampusRequest = CampusRequest()): Call<MenusResponse>

            @POST("campus/news")
            fun campusNews(@Body body: CampusRequest = CampusRequest()): Call<ClubinNewsResponse>

            @POST("campus/register")
            fun campusRegister(@Body body: CampusRegisterRequest): Call<ClubinResponse>

            @POST("videos/list")
            fun videosList(@Body body: VideosListRequest = VideosListRequest()): Call<VideosListResponse>

            @POST("videos/count")
            fun videosCount(@Body body: VideosCountRequest): Call<ClubinResponse>

            @POST("susers/chat/countbadge")
            fun countBadge(@Body body: CountBadgeRequest = CountBadgeRequest()): Call<CountBadgeResponse>

            @POST("susers/chat/cleanbadge")
            fun cleanBadge(@Body body: CleanBadgeRequest): Call<ClubinResponse>

            @POST("firstTeam/activities")
            fun firstTeamActivities(@Body body: FirstTeamCalendarRequest = FirstTeamCalendarRequest()): Call<FirstTeamActivitiesResponse>

            @POST("firstTeam/menus")
            fun firstTeamMenus(@Body body: FirstTeamCalendarRequest): Call<MenusResponse>

            @POST("firstTeam/documents")
            fun firstTeamDocuments(@Body body: ClubinRequest = ClubinRequest()): Call<DocumentsResponse>

            @POST("firstTeam/alerts")
            fun firstTeamAlerts(@Body body: ClubinRequest = ClubinRequest()): Call<FirstTeamAlertResponse>

            @POST("networks/list")
            fun networksList(@Body body: ClubinRequest = ClubinRequest()): Call<NetworksListResponse>

            @POST("users/app/check-health")
            fun checkHealth(@Body request: ClubinRequest = ClubinRequest()): Call<ClubinResponse>


            @POST("clubCompany/list")
            fun clubCompanyList(@Body body: ClubCompanyListRequest = ClubCompanyListRequest()): Call<ClubinCompanyListResponse>

            @POST("users/app/calls/answer")
            fun callsAnswer(@Body body: CallsAnswerRequest): Call<ClubinResponse>


            @POST("users/app/affiliates")
            suspend fun affiliates(@Body affiliatesRequest : AffiliatesRequest = AffiliatesRequest()): Response<AffiliatesResponse>

            @POST("users/app/affiliates/advantages")
            suspend fun affiliatesAdvantatges(@Body body: AffiliateAdvantagesRequest = AffiliateAdvantagesRequest()): Response<AffiliateAdvantagesResponse>

            @POST("users/app/assign-affiliate")
            suspend fun assignAffiliate(@Body assignAffiliateRequest : AssignAffiliateRequest): Response<ClubinResponse>


            //KIDSZONE

            @POST("kidsZone/booking")
            suspend fun kidsZoneBooking(@Body body: KidsZoneMatchBookingRequest): Response<KidsZoneMatchBookingResponse>

            @POST("kidsZone/cancel")
            suspend fun kidsZoneCancel(@Body body: KidsZoneMatchCancelRequest): Response<KidsZoneMatchCancelResponse>

            @POST("kidsZone/matchList")
            suspend fun kidsZoneMatchList(@Body body: KidsZoneMatchListRequest): Response<KidsZoneMatchListResponse>


            // UPDATE PROFILE

            @POST("users/app/pwdrecovery")
            fun passwordRecovery(@Body request : PasswordRecoveryRequest): Call<ClubinResponse>

            @POST("users/app/updatepassword")
            fun changePassword(@Body body: UpdatePasswordRequest): Call<ClubinResponse>

            /**
             * Multipart form in which each text field is sent as its own named part. imgs has no
             * name because a MultipartBody.Part carries its own, and Retrofit leaves it out when
             * it is null. token, lang and userId are computed at each call, and userId is 0 when
             * nobody is logged in.
             */
            @Multipart
            @POST("users/app/update")
            fun updateProfile(
                @Part("strPhone") strPhone: RequestBody,
                @Part("strName") strName: RequestBody,
                @Part("strSurname") strSurname: RequestBody,
                @Part("strPostalCode") strPostalCode: RequestBody,
                @Part("strGender") strGender: RequestBody,
                @Part("strBirthdate") strBirthdate: RequestBody,
                @Part imgs: MultipartBody.Part?,
                @Part("token") token: RequestBody = ClubinPreferences.token.requestBody,
                @Part("lang") lang: RequestBody = Locale.getDefault().language.requestBody,
                @Part("userId") userId: RequestBody = (if (ClubinPreferences.isLoggedIn) ClubinPreferences.user.id else 0).requestBody,
            ): Call<ClubinResponse>

            @POST("teams/matchRecord")
            suspend fun teamsMatchRecord(@Body body: TeamsMatchRecordRequest): Response<TeamsMatchRecordResponse>

            @POST("teams/matches")
            suspend fun teamsMatches(@Body body: TeamsMatchesRequest): Response<TeamsMatchesResponse>

            @POST("teams/event/list")
            fun eventList(@Body body: EventListRequest): Call<EventListResponse>

            @POST("teams/event/categories")
            fun eventCategories(@Body body: ClubinRequest = ClubinRequest()): Call<EventCategoriesResponse>

            @POST("vehicles/update")
            suspend fun vehiclesUpdate(@Body body: VehicleUpdateRequest): Response<ClubinResponse>

            /**
             * Called with no arguments by vehiclesList, so the default ClubinRequest is sent.
             */
            @POST("vehicles/list")
            suspend fun vehiclesList(@Body body: ClubinRequest = ClubinRequest()): Response<VehiclesListResponse>

        }
    
    }
}
