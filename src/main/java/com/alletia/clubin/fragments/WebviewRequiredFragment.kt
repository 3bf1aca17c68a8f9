package com.alletia.clubin.fragments

import androidx.annotation.LayoutRes
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.Banner
import com.alletia.clubin.model.Booking
import com.alletia.clubin.model.Match
import com.alletia.clubin.model.News
import com.alletia.clubin.model.Product
import com.alletia.clubin.model.ThreePerThreeCompetition
import com.alletia.clubin.model.Video
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Base of the home screen, whose sections come from the club's home request
 * (ClubinDatamanager.home stores them in Room and the preferences; loadHomeData runs it).
 */
open class WebviewRequiredFragment(@LayoutRes layout: Int) : BaseMainFragment(layout) {

    /**
     * The home's sections as the last home request stored them.
     */
    object HomeRequests {
        /**
         * These read Room synchronously, which Room rejects on the main thread by default.
         * httpRequest runs them on IO.
         */
        fun getBanners(): List<Banner> = ClubinDatabase.db.bannersDao().getAll()
        /**
         * Response.success wraps the stored rows, so the response always reads as HTTP 200.
         */
        fun getBookings(): Response<List<Booking>> = Response.success(ClubinDatabase.db.bookingDao().getAll())
        fun getThree(): List<ThreePerThreeCompetition> = ClubinDatabase.db.threePerThreeDao().getAll()
        /**
         * This is null when no news with lastNewId is stored.
         */
        fun getLastNews(): News? = ClubinDatabase.db.newsDao().getFromId(ClubinPreferences.lastNewId)
        fun getLastProducts(): List<Product> = ClubinDatabase.db.productDao().getAll()
        fun getVideos(): List<Video> = ClubinDatabase.db.videoDao().getAll()
        fun getNexLiveMatches(): List<Match> = ClubinPreferences.nextMatches
    }

    /**
     * Runs one request on the IO dispatcher; a failure is logged and gives null.
     */
    suspend fun <T> httpRequest(request: HomeRequests.() -> T?): T? = withContext(Dispatchers.IO) {
        try {
            HomeRequests.request()
        } catch (e: Exception) {
            // javaClass is the runtime class, so the log carries the subclass's name.
            e.elog(javaClass.simpleName)
            null
        }
    }

    /**
     * A thrown request gives null here, never an error Response.
     */
    suspend fun <T> httpRequestResponse(request: HomeRequests.() -> Response<T>): Response<T>? = httpRequest(request)
}
