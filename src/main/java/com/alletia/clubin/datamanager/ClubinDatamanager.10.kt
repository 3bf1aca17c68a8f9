package com.alletia.clubin.datamanager

import com.alletia.clubin.model.KidsMatch
import com.alletia.skotlinextensions.elog
import com.alletia.tools.getSafeIsOk
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ClubinDatamanager {

	companion object {
		private val service: FutbolService = Retrofit.Builder()
				.baseUrl("https://sports-club.example/api/")
				.addConverterFactory(GsonConverterFactory.create())
				.client(httpClient)
				.build()
				.create(FutbolService::class.java)

		//region API invocations
		suspend fun kidsZoneMatchList(affiliateId:Int, callback:(Boolean, String, List<KidsMatch>) -> Unit) {
			// Any exception from the call or from nice() is logged and turned into a null
			// response, so the callback still runs and callers never see the exception.
			val response = try {
				service.kidsZoneMatchList(KidsZoneMatchListRequest(affiliateId)).nice()
			} catch (e: Exception) {
				e.elog(this)
				null
			}

			// With a null response, callers get safeIsOk/safeMessage on null and an empty match
			// list.
			callback(
					response.safeIsOk,
					response.safeMessage,
					response?.arrayMatches ?: emptyList()
			)
		}

		//endregion
	}
}
