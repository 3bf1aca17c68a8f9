package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Vehicle
import com.alletia.clubin.model.WeekMatchResult
import com.alletia.clubin.model.seasonTicketMatches.SeasonTicketMatch
import com.alletia.skotlinextensions.background
import com.alletia.tools.getSafeIsOk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ClubinDatamanager {

    companion object {
        /**
         * Built once for the companion object, so every call shares this base URL, Gson converter
         * and httpClient.
         */
        private val service: FutbolService = Retrofit.Builder()
            .baseUrl("https://sports.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build().create(FutbolService::class.java)

        // On success the vehicle list is reloaded and handed to the callback.
        suspend fun vehiclesUpdate(
            code: String,
            callback: (success: Boolean, error: String, vehicles: List<Vehicle>?) -> Unit
        ) {
            val response: ClubinResponse? = execute {
                service.vehiclesUpdate(VehicleUpdateRequest(code))
            }
            // On failure the list is not reloaded and the callback gets null vehicles, so a failed
            // update never triggers a second request.
            if (!response.getSafeIsOk()) return callback(
                response.getSafeIsOk(),
                response.getSafeMessage(),
                null
            )
            // Success flag and message still come from the update response, not from the list
            // reload, so a failed reload cannot change the reported update result.
            vehiclesList { vehicles ->
                return@vehiclesList callback(
                    response.getSafeIsOk(),
                    response.getSafeMessage(),
                    vehicles
                )
            }
        }

        suspend fun weekMatchesResults(callback: (successWeek: Boolean, error: String, weekResults: List<List<WeekMatchResult>>) -> Unit) =
            background {
                val response: WeekMatchesResultsResponse? = execute {
                    service.weekMatchesResults()
                }
                // A missing response yields an empty list rather than null, so callers can iterate
                // without a null check even when the request failed.
                callback(response.getSafeIsOk(), response.getSafeMessage(), response?.results ?: emptyList())
            }

        suspend fun unlinkSeasonTicket(
            seasonTicketId: Int,
            callback: (successUnlink: Boolean, error: String?) -> Unit
        ) = withContext(Dispatchers.IO) {
            // Runs on Dispatchers.IO; the callback is therefore invoked on an IO thread, not the
            // caller's thread.
            val response: ClubinResponse? = execute {
                service.memberSeasonTicketUnlink(UnlinkSeasonTicketRequest(seasonTicketId))
            }
            callback(response.getSafeIsOk(), response.getSafeMessage())
            // Returned as the block result so callers can read the raw response besides the
            // callback; it is null when execute produced none.
            response
        }

        suspend fun memberSeasonTicketReleaseMatch(
            seasonTicketId: Int,
            matchId: Int,
            callback: (successUnlink: Boolean, error: String?) -> Unit
        ) = withContext(Dispatchers.IO) {
            val response: ClubinResponse? = execute {
                service.memberSeasonTicketReleaseMatch(SeasonTicketReleaseMatchRequest(seasonTicketId, matchId))
            }
            callback(response.getSafeIsOk(), response.getSafeMessage())
            response
        }

        suspend fun memberSeasonTicketRecoverMatch(
            seasonTicketId: Int,
            matchId: Int,
            callback: (successUnlink: Boolean, error: String?) -> Unit
        ) = withContext(Dispatchers.IO) {
            val response: ClubinResponse? = execute {
                service.memberSeasonTicketRecoverMatch(SeasonTicketRecoverMatchRequest(seasonTicketId, matchId))
            }
            callback(response.getSafeIsOk(), response.getSafeMessage())
            response
        }

        suspend fun memberSeasonTicketMatches(
            seasonTicketId: Int,
            callback: (successMatches: Boolean, error: String?, matches: List<SeasonTicketMatch>?) -> Unit): SeasonTicketMatchesResponse? =
            withContext(Dispatchers.IO) {
                val response: SeasonTicketMatchesResponse? = execute {
                    service.memberSeasonTicketMatches(seasonTicketId)
                }
                // Unlike weekMatchesResults, matches stays null when the response is missing, so
                // callers must handle null here.
                callback(response.getSafeIsOk(), response.getSafeMessage(), response?.matches)
                response
            }
    }
}
