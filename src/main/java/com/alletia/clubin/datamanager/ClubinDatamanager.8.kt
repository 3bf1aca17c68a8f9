package com.alletia.clubin.datamanager

import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.safeCall
import com.alletia.tools.getBodyOrError
import com.alletia.tools.getSafeIsOk
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ClubinDatamanager {

    companion object {

        private val service: FutbolService = Retrofit.Builder()
            .baseUrl("https://sportsclub.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(FutbolService::class.java)

        // Fetches the member's season tickets, stores them on the saved user when the call
        // succeeds and reports the outcome through the callback.
        suspend fun memberSeasonTickets(
            id: String,
            code: String,
            callback: (Boolean, String?) -> Unit
        ) {
            // The result is nullable, so every later read goes through the getSafe helpers rather
            // than touching the response directly.
            val response: MemberSeasonTicketsResponse? = safeCall {
                service.memberSeasonTickets(MemberSeasonTicketsRequest(id, code))
                    .getBodyOrError<MemberSeasonTicketsResponse>()
            }

            if (response.getSafeIsOk()) {
                // Assigning the user back, not only mutating it in apply, routes the change
                // through the property's setter.
                ClubinPreferences.user = ClubinPreferences.user.apply {
                    // A missing ticket list becomes empty, so the stored tickets are cleared
                    // rather than left from an earlier call.
                    arraySeasonTickets = response?.arraySeasonTickets.orEmpty()
                }
            }

            // The callback runs on both success and failure.
            callback(response.getSafeIsOk(), response.getSafeMessage())
        }

    }

}
