package com.alletia.clubin.datamanager

import com.alletia.skotlinextensions.elog
import com.alletia.tools.getBodyOrError
import com.alletia.tools.safeIsOk
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ClubinDatamanager {

    companion object {

        /**
         * Built once per process and shared by every call through the companion object.
         */
        private val service: FutbolService = Retrofit.Builder()
            .baseUrl("https://sportsclub.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(FutbolService::class.java)

        /**
         * Fes una reserva de partit a la zona de nens.
         * @param matchId El id del partit
         * @param affiliateId El id de l'afiliat
         * @param amount La quantitat
         */
        suspend fun kidsZoneMatchBooking(matchId: Int, affiliateId: Int, amount: Int, callback: (isOk: Boolean, message: String) -> Unit) {
            val data = try {
                val response = service.kidsZoneBooking(
                    body = KidsZoneMatchBookingRequest(
                        matchId, affiliateId, amount
                    )
                )
                // A failed or unparseable response must end up as null here, so the callback below
                // still runs with default values instead of being skipped.
                response.getBodyOrError<KidsZoneMatchBookingResponse>()
            } catch (e: Exception) {
                e.elog(javaClass.simpleName)
                null
            }

            // Truca el callback amb els valors segurs
            callback(data.safeIsOk, data.safeMessage)
        }

    }
}
