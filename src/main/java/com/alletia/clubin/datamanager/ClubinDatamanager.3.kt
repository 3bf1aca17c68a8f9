package com.alletia.clubin.datamanager

import com.google.gson.Gson
import com.alletia.clubin.model.TeamCompetition
import com.alletia.skotlinextensions.elog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ClubinDatamanager {

    // Swaps the "oauth2" marker header for the stored bearer token
    private class Oauth2Interceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val oReq = chain.request()
            // Only requests carrying an "oauth2" header are rewritten; all others pass through
            // untouched.
            val bOauthRequest = oReq.headers["oauth2"] != null
            val nReq = if(bOauthRequest) {
                val pBearerJ = "pbearer".loadStringFromSharedPreferences()
                // With no stored token the request is sent unchanged, marker header included, so
                // it goes out unauthenticated.
                if(pBearerJ.isNotEmpty()) {
                    val pBearerAuth = Gson().fromJson(pBearerJ, PBearerAuth::class.java)
                    // The marker is stripped before the Authorization header is added, so the
                    // server never sees "oauth2".
                    val newNReq = oReq.newBuilder().headers(oReq.headers.newBuilder().removeAll("oauth2").build()).addHeader("Authorization", "${pBearerAuth.token_type} ${pBearerAuth.access_token}").build()
                    newNReq
                } else oReq
            } else oReq
            return chain.proceed(nReq)
        }
    }

    companion object {
        private val httpClient: OkHttpClient = OkHttpClient.Builder().apply {
            // The OAuth interceptor is added first, so the logging interceptor sees the rewritten
            // headers.
            addInterceptor(Oauth2Interceptor())
            addInterceptor(loggingInterceptor)
        }.build()

        val service: FutbolService = Retrofit.Builder()
            .baseUrl("https://team-portal.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(FutbolService::class.java)

        suspend fun teamsMatches(
            teamId: Int,
            callback: (Boolean, String, List<TeamCompetition>, String
            ) -> Unit
        ) {
            var resp: TeamsMatchesResponse? = null
            try {
                val req = TeamsMatchesRequest(teamId)
                val call = service.teamsMatches(req)
                // Any failure leaves resp null, and the callback still runs with that null.
                resp = call.getBodyOrError<TeamsMatchesResponse>()
            } catch (e: Exception) {
                e.elog(javaClass.simpleName)
            }
            // The callback is always delivered on the main thread, whether the call succeeded or
            // failed.
            withContext(Dispatchers.Main) {
                teamsMatchesCallback(callback, resp)
            }
        }
    }
}
