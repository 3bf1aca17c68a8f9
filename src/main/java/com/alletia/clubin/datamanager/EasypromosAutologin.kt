package com.alletia.clubin.datamanager

import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** Where the contests live: their API and their pages (`promotions/participate/{id}`). */
const val EASYPROMOS_HOST = "https://a.cstmapp.com/"

/** A system property that, when set, replaces [EASYPROMOS_HOST] (runs and tests on this machine). */
const val EASYPROMOS_HOST_PROPERTY = "easypromos.baseUrl"

/**
 * The property is read on every access, so setting it takes effect on the next autologin.
 */
val easypromosHost: String
    get() = System.getProperty(EASYPROMOS_HOST_PROPERTY) ?: EASYPROMOS_HOST

interface EasypromosService {
    @POST("api/autologin")
    fun autologin(@Body request: AutologinRequest): Call<AutologinResponse>
}

/**
 * Signs the user in to the contest [promotionId] as the club's user (its id, names and nickname)
 * and gives onReady, on the main thread, the login token of the contest's page, or null when the
 * autologin failed.
 */
fun easypromosAutologin(promotionId: Int, onReady: (lt: String?) -> Unit) = background {
    val user = ClubinPreferences.user
    // The id is sent as text, and a null nickname is sent as an empty string.
    val request = AutologinRequest(user.id.toString(), user.name, user.surname, user.nickname ?: "", promotionId)
    // A network, HTTP or parse failure gives null, and so does a non-2xx reply, since Retrofit's
    // body() is then null.
    val lt = try {
        Retrofit.Builder()
            .baseUrl(easypromosHost)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(EasypromosService::class.java)
            .autologin(request)
            .execute()
            .body()?.lt
    } catch (e: Exception) {
        e.elog("Easypromos")
        null
    }
    // onReady runs exactly once, on the main thread, even when the autologin failed.
    main { onReady(lt) }
}
