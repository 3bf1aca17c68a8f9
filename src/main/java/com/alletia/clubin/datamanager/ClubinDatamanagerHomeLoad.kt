/*
 * Fetches the home payload, caches it in the Room tables and preferences, then reports the outcome
 * and starts a profile sync. The call is executed synchronously on the calling thread. Parsing
 * happens on that same thread. Only a response that passes safeIsOk and has a non-null home is
 * written to storage. The onReady callback is then dispatched through main(scope) on success and
 * failure alike. Finally, userProfileSync runs.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.getBodyOrError
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

/**
 * Load the home content from the endpoint.
 */
internal fun loadHome(scope: CoroutineScope?, onReady: (Boolean, String) -> Unit) {
    // Any exception from the call or from parsing is logged and turns the result into null, so the
    // callback below still fires.
    val result = try {
        val call = ClubinDatamanager.service.home()
        call.execute().getBodyOrError<HomeResponse>()
    } catch (exc: Exception) {
        // The log tag is the scope's class name, or "Unknown" when no scope is given.
        val className = scope?.javaClass?.simpleName ?: "Unknown"
        elog(exc, className); null
    }

    // If this check fails, all cached tables and preferences keep their previous contents.
    if (result.safeIsOk && result?.home != null) {
        // When there is no latest news item, -1 is stored as its id.
        ClubinPreferences.lastNewId = result.home.lastNew?.id ?: -1
        with(ClubinDatabase.db) {
            tweetsDao().replaceAllWith(result.home.arrayTweets)
            bannersDao().replaceAllWith(result.home.arrayBanners)
            result.home.lastNew?.let { newsDao().insert(it) }
            // resetLast runs before the insert, so it cannot touch the new row flagged
            // isLastMatch.
            matchDao().resetLast()
            matchDao().insert(result.home.lastMatch.copy(isLastMatch = true))
            ClubinPreferences.nextMatches = result.home.nextMatches ?: listOf()
            bookingDao().replaceAllWith(result.home.arrayBookings)
            // Only active products are kept, and only active videos below; a null list empties the
            // table.
            productDao().replaceAllWith(result.home.arrayProducts?.filter { it.isActive } ?: listOf())
            videoDao().replaceAllWith(result.home.arrayVideos?.filter { it.isActive } ?: listOf())
            promotedTeamsDao().replaceAllWith(result.home.arrayTeamsPromoted ?: listOf())
            threePerThreeDao().replaceAllWith(result.home.array3x3Competitions ?: listOf())

        }
        ClubinPreferences.sponsorsUrl = result.home.urlSponsors
        // A missing URL is stored as "about:blank" rather than left empty.
        ClubinPreferences.getMemberUrl = result.home.urlGetMember ?: "about:blank"
        ClubinPreferences.getAffiliateUrl = result.home.urlGetAffiliate ?: "about:blank"
        ClubinPreferences.homeSponsors = result.home.countDown.sponsors
        ClubinPreferences.homeSocialNetworksBannerUrl = result.home.urlSocialNetworksBanner ?: ""
        ClubinPreferences.homePersonalAreaBannerUrl = result.home.strUrlAPBanner ?: ""
        ClubinPreferences.easyPromos = result.home.arrayEasypromos ?: listOf()
        // A null flag counts as false here.
        ClubinPreferences.headerShowed = result.home.isHeaderShowed == true
        // A null flag keeps the value already stored, and the same holds for the following flags
        // and menu titles.
        ClubinPreferences.isStandingsActived = result.home.isStandingsActived ?: ClubinPreferences.isStandingsActived
        ClubinPreferences.isGameDayActived = result.home.isGameDayActived ?: ClubinPreferences.isGameDayActived
        ClubinPreferences.isCalendarsActived = result.home.isCalendarsActived ?: ClubinPreferences.isCalendarsActived
        ClubinPreferences.isRostersActived = result.home.isRostersActived ?: ClubinPreferences.isRostersActived
        ClubinPreferences.isStandingsWActived =
            result.home.isStandingsWActived ?: ClubinPreferences.isStandingsWActived
        ClubinPreferences.isGameDayWActived = result.home.isGameDayWActived ?: ClubinPreferences.isGameDayWActived
        ClubinPreferences.isCalendarsWActived =
            result.home.isCalendarsWActived ?: ClubinPreferences.isCalendarsWActived
        ClubinPreferences.isRostersWActived = result.home.isRostersWActived ?: ClubinPreferences.isRostersWActived
        ClubinPreferences.isCalendarsCRActived =
            result.home.isCalendarsCRActived ?: ClubinPreferences.isCalendarsCRActived
        ClubinPreferences.isRostersCRActived = result.home.isRostersCRActived ?: ClubinPreferences.isRostersCRActived
        ClubinPreferences.isCampusActived = result.home.isCampusActived ?: ClubinPreferences.isCampusActived
        ClubinPreferences.titleMenuMen = result.home.strTitleMenuMen ?: ClubinPreferences.titleMenuMen
        ClubinPreferences.titleMenuWomen = result.home.strTitleMenuWomen ?: ClubinPreferences.titleMenuWomen
    }
    // The callback receives the status and message even when result is null.
    main(scope) { onReady(result.safeIsOk, result.safeMessage) }

    // The profile sync starts after the callback has been scheduled, whatever the outcome.
    ClubinDatamanager.userProfileSync()
}
