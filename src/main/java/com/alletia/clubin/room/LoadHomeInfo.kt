/*
 * Gathers seven sets of data in one IO coroutine and passes them together to onReady through the
 * main helper. The news item is looked up by the id held in ClubinPreferences, and the matches
 * come straight from preferences rather than the database. Banners are sorted by their order
 * value. Videos and products are filtered to active entries, then sorted. Bookings and
 * competitions are passed as the DAOs return them.
 */
package com.alletia.clubin.room

import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.Banner
import com.alletia.clubin.model.Booking
import com.alletia.clubin.model.Match
import com.alletia.clubin.model.News
import com.alletia.clubin.model.Product
import com.alletia.clubin.model.ThreePerThreeCompetition
import com.alletia.clubin.model.Video
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ClubinDatabase.Companion.getHomeInfo(
    onReady: (News, List<Banner>, List<Booking>, List<Video>, List<Product>, List<Match>, List<ThreePerThreeCompetition>) -> Unit
) {
    // Each call starts a fresh scope, so the DAO reads below run one after another away from the
    // calling thread.
    CoroutineScope(Dispatchers.IO).launch {
        val news = ClubinDatabase.db.newsDao().getFromId(ClubinPreferences.lastNewId)
        val banners = ClubinDatabase.db.bannersDao().getAll().sortedBy { it.order }
        val bookings = ClubinDatabase.db.bookingDao().getAll()
        // Filtering comes before sorting, so order only ranks active entries; products get the
        // same treatment.
        val videos = ClubinDatabase.db.videoDao().getAll().filter { it.isActive }.sortedBy { it.order }
        val products = ClubinDatabase.db.productDao().getAll().filter { it.isActive }.sortedBy { it.order }
        val matches = ClubinPreferences.nextMatches
        val threePerThreeCompetitions = ClubinDatabase.db.threePerThreeDao().getAll()
        main {
            onReady(news, banners, bookings, videos, products, matches, threePerThreeCompetitions)
        }
    }
}
