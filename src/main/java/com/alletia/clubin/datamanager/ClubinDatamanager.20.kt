package com.alletia.clubin.datamanager

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

// This part of the ClubinDatamanager class holds the Retrofit service
// interface for the Clubin API, with its endpoint declarations and default arguments.
// Members used here, declared in other parts:
//   private val httpClient: OkHttpClient
class ClubinDatamanager {
    companion object {
        /**
         * Built once, when the companion object is first touched; every call below shares this
         * client and base URL, so httpClient must be ready before then.
         */
        val service: FutbolService = Retrofit.Builder()
            .baseUrl("https://sportsapp.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(FutbolService::class.java)

        /**
         * Each method that only takes a request object defaults to a fresh instance, so callers
         * with nothing to add can call with no arguments; any fields those defaults fill in are
         * set when the object is built, not here.
         */
        interface FutbolService {
            @POST("teams/list")
            fun teamsList(@Body request: ClubinRequest = ClubinRequest()): Call<TeamsListResponse>

            @POST("teams/info")
            fun teamInfo(@Body request: TeamInfoRequest): Call<TeamInfoResponse>


            // The paths are relative and have no leading slash, so they are appended to the "api/"
            // segment of the base URL; a leading slash would drop that segment.
            @POST("club")
            fun club(@Body request: ClubRequest = ClubRequest()): Call<ClubResponse>

            // Same path, body and response type as club; the two differ only in the ClubRequest
            // the caller passes, since the default is identical.
            @POST("club")
            fun clubFemale(@Body request: ClubRequest = ClubRequest()): Call<ClubResponse>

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

            // Carries no path, so the @Url argument is the whole target; a relative value resolves
            // against the base URL and an absolute one replaces it. The body comes first, so a
            // caller who keeps the default request must pass url by name.
            @POST
            fun home(@Body body: ClubinRequest = ClubinRequest(), @Url url: String): Call<HomeResponse>

            @POST("users/app/login")
            fun login(@Body body: UserLoginRequest): Call<LoginResponse>

            @POST("users/app/register")
            fun register(@Body body: UserRegisterRequest): Call<RegisterResponse>

            @POST("users/app/logout")
            fun logout(@Body body: UserLogoutRequest = UserLogoutRequest()): Call<ClubinResponse>

            @POST("users/app/profile")
            fun profile(@Body body: UserProfileRequest = UserProfileRequest()): Call<UserProfileResponse>

            // The suspend methods return Response, which keeps HTTP errors as a non-successful
            // response with an error body instead of throwing; network failures still throw from
            // the coroutine. The Call methods below must be enqueued or executed by the caller.
            @POST("member/season-tickets")
            suspend fun memberSeasonTickets(@Body body: MemberSeasonTicketsRequest): Response<MemberSeasonTicketsResponse>

            // Same endpoint as memberHash; this form is for coroutines and that one for Call-based
            // code, so a change to the request or response type must be made in both.
            @POST("member/hash")
            suspend fun seasonTicketMemberHash(@Body body: MemberHashRequest): Response<ClubinResponse>

            @POST("member/hash")
            fun memberHash(@Body body: MemberHashRequest): Call<ClubinResponse>

            // Same endpoint and types as memberSeasonTickets, exposed as a Call for code that does
            // not run in a coroutine.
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

            // Answers with the season-ticket response type, so callers read the result just like
            // memberSeasonTickets.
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

            // The path starts with "susers", as the badge endpoints below do; it is sent exactly
            // as written, so renaming it changes the server route.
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

            // Sent as multipart form data, not JSON: each text field must already be wrapped as a
            // RequestBody, and the part names are the field names the server reads.
            @Multipart
            @POST("users/app/update")
            fun updateProfile(
                @Part("strPhone") strPhone: RequestBody,
                @Part("strName") strName: RequestBody,
                @Part("strSurname") strSurname: RequestBody,
                @Part("strPostalCode") strPostalCode: RequestBody,
                @Part("strGender") strGender: RequestBody,
                @Part("strBirthdate") strBirthdate: RequestBody,
                @Part imgs: MultipartBody.Part,
                @Part("token") token: RequestBody,
                @Part("lang") lang: RequestBody,
                @Part("userId") userId: RequestBody,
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

            @POST("vehicles/list")
            suspend fun vehiclesList(@Body body: ClubinRequest = ClubinRequest()): Response<VehiclesListResponse>

        }
    }

}
