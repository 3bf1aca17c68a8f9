package com.alletia.clubin.datamanager

import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.Company
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.requestBody
import com.alletia.tools.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.Locale

class ClubinDatamanager {

    companion object {
        private val service: FutbolService = Retrofit.Builder()
                .baseUrl("https://club-server.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
                .create(FutbolService::class.java)

        /**
         *  Obtiene la lista de empresas del club
         */
        @JvmStatic
        fun getClubCompanyList(onReady: (success: Boolean, message: String?, companies: List<Company>?) -> Unit) {
            // The Call is created on the caller's thread before any thread switch; a Call can be
            // executed only once.
            val call = service.clubCompanyList()

            // On the main thread the blocking execute() is moved to the IO dispatcher; from any
            // other thread it runs inline and blocks that thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                CoroutineScope(Dispatchers.IO).launch { loadClubCompanyList(call, onReady) }
            } else {
                loadClubCompanyList(call, onReady)
            }
        }

        private fun loadClubCompanyList(call: Call<ClubCompanyListResponse>,
                                        onReady: (success: Boolean, message: String?, companies: List<Company>?) -> Unit) {
            var finalResponse: ClubCompanyListResponse? = null
            try {
                val response = call.execute()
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
                    // callers still get success = true with whatever fields that empty object has.
                    if (finalResponse == null) {
                        val errorBodyString = response?.errorBody()?.string() ?: "{}"
                        // Si no se puede deserializar el error se crea una instancia vacía
                        finalResponse = fromJsonOrNull<ClubCompanyListResponse>(errorBodyString)
                            ?: fromJsonOrNull<ClubCompanyListResponse>("{}")

                        (finalResponse as? BaseResponse)?.let {
                            // -1 marks a missing response, since no HTTP code exists then.
                            it.httpCode = response?.code() ?: -1
                            it.httpMessage = response?.message()
                        }
                    }

                    // Un error no crítico queda gestionado por sus reacciones y no se procesa más
                    var errorHandled = false
                    // This branch only runs when even the "{}" fallback could not be built; the
                    // error body is then read a second time.
                    if (finalResponse == null) {
                        val errorBodyString = response?.errorBody()?.string() ?: "{}"
                        val errorBody = fromJsonOrNull<BaseResponse>(errorBodyString)
                        Log.d("BaseResponse", "ErrorBody: $errorBody, Type: BaseResponse")

                        if (errorBody != null) {
                            errorBody.httpCode = response?.code() ?: -1
                            errorBody.httpMessage = response?.message()
                            handleReactions(errorBody)
                            // A non-critical error counts as handled here, so the later reaction
                            // and ok-reaction pass is skipped for it.
                            errorHandled = !errorBody.isCriticalError
                        }
                    }

                    // Reactions run for the final response, then its ok reaction, which runs even
                    // when the HTTP code was an error.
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
                    // Any failure while reading the response, including a second errorBody() read,
                    // ends with a null result and success = false.
                    exception.elog("BaseResponse")
                    finalResponse = null
                }
            } catch (exception: Exception) {
                // Network or execute() failures also report success = false with no message or
                // companies.
                exception.elog(call::class.java.simpleName ?: "Unknown")
                finalResponse = null
            }

            val result = finalResponse
            // The callback always runs on the main thread, even when the load ran on the caller's
            // background thread; result is copied to a val so the lambda captures a fixed value.
            CoroutineScope(Dispatchers.Main).launch {
                onReady(result != null, result?.message, result?.companies)
            }
        }

        // Ejecuta la reacción por código HTTP o, si no hay ninguna, la reacción por mensaje
        private fun handleReactions(response: BaseResponse) {
            // An exact code match wins; otherwise the first reaction whose anyCodeOtherThan
            // differs from the received code is used, e.g. anyCodeOtherThan = 200 fires for a 401.
            val httpCodeReaction = response.httpCodeReactions.firstOrNull { it.code == response.httpCode }
                ?: response.httpCodeReactions.firstOrNull {
                    it.anyCodeOtherThan != null && response.httpCode != it.anyCodeOtherThan
                }
            // Message matching ignores case, so "Invalid token" and "INVALID TOKEN" select the
            // same reaction.
            val messageReaction = response.messageReactions.firstOrNull {
                it.message.equals(response.message, ignoreCase = true)
            }

            // Only one reaction runs: a code reaction suppresses any message reaction, even one
            // that matched.
            if (httpCodeReaction != null) {
                httpCodeReaction.react(response.httpCode)
            } else {
                messageReaction?.react(response.message)
            }
        }

        /**
         * An empty string yields null without calling Gson; a parse exception is logged and also
         * yields null. Gson can also return null for the literal "null".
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
        // BaseApi
        // ----------------------------------------------------------------------------
        interface FutbolService {

            fun logout(@Body body: UserLogoutRequest = UserLogoutRequest()): Call<ClubinResponse>

            fun profile(@Body body: UserProfileRequest = UserProfileRequest()): Call<UserProfileResponse>

            fun updateProfile(name: RequestBody,
                              surname: RequestBody,
                              email: RequestBody,
                              phone: RequestBody,
                              birthDate: RequestBody,
                              gender: RequestBody,
                              image: MultipartBody.Part,
                              token: RequestBody = ClubinPreferences.token.requestBody,
                              language: RequestBody = Locale.getDefault().language.requestBody,
                              userId: RequestBody = (if (ClubinPreferences.isLoggedIn)
                                  ClubinPreferences.user.id else 0).requestBody): Call<UserProfileResponse>

            fun home(@Body body: ClubinRequest = ClubinRequest(),
                     @Url url: String = ClubinDatamanager.getCurrentHomeUrl()): Call<HomeResponse>

            fun news(@Body request: ClubinRequest = ClubinRequest()): Call<NewsResponse>

            fun calendar(@Body request: ClubinRequest = ClubinRequest()): Call<CalendarResponse>

            fun calendarFemale(@Body request: ClubinRequest = ClubinRequest()): Call<CalendarResponse>

            fun club(@Body request: ClubRequest = ClubRequest()): Call<ClubResponse>

            /**
             * These default arguments are evaluated on every call that omits them, as are the
             * header and preference defaults below.
             */
            fun clubFemale(@Body request: ClubRequest = ClubRequest(434600, "2025-2026")): Call<ClubResponse>

            fun standings(@Body request: ClubinRequest = ClubinRequest()): Call<StandingsResponse>

            fun checkHealth(@Body request: ClubinRequest = ClubinRequest()): Call<ClubinResponse>

            fun weekMatches(@Body request: ClubinRequest = ClubinRequest()): Call<WeekMatchesResponse>

            fun teamsList(@Body request: ClubinRequest = ClubinRequest()): Call<TeamsListResponse>

            fun countBadge(@Body body: CountBadgeRequest = CountBadgeRequest()): Call<CountBadgeResponse>

            fun userPlayers(@Body body: ClubinRequest = ClubinRequest()): Call<ChatUserPlayersResponse>

            fun eventCategories(@Body body: ClubinRequest = ClubinRequest()): Call<EventCategoriesResponse>
        }

        // ----------------------------------------------------------------------------
        // BG APIs
        // ----------------------------------------------------------------------------
        interface BGCmsService {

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
    }
}
