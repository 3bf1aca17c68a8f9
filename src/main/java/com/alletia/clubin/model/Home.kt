/*
 * Holds one deserialized payload as an immutable value: the last match and optional upcoming ones,
 * news, banners, tweets, bookings, promotions, products, videos, promoted teams, several URLs, a
 * countdown and a block of optional boolean flags. Nothing here runs logic; callers read the
 * properties after Gson fills them.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each property to the JSON key of the same name, except the four annotated ones,
 * which read keys such as strUrlSponsors instead. Being a data class, it gets equals, hashCode,
 * copy and componentN built from every constructor property, so two instances with equal lists
 * compare equal.
 */
data class Home(
        val id: Int,
        val lastMatch: Match,
        val nextMatch: Match?,
        val lastNew: News?,
        val arrayBanners: List<Banner>,
        val arrayTweets: List<Tweet>,
        val arrayBookings: List<Booking>?,
        @SerializedName("strUrlSponsors") val urlSponsors: String,
        val countDown: HomeCountdown,
        @SerializedName("strUrlSNBanner") val urlSocialNetworksBanner: String?,
        val arrayEasypromos: List<EasyPromo>?,
        @SerializedName("strUrlGetMember") val urlGetMember: String?,
        @SerializedName("strUrlGetAffiliate") val urlGetAffiliate: String?,
        val arrayProducts: List<Product>?,
        val arrayVideos: List<Video>?,
        val isLastMatchVisible: Boolean?,
        val strUrlAPBanner: String?,
        val arrayTeamsPromoted: List<PromotedTeam>?,
        val strUrlTicketing: String?,

        // 3x3 competitions
        val array3x3Competitions: List<ThreePerThreeCompetition>?,
        // Navigation Data
        val isHeaderShowed: Boolean?,
        val isStandingsActived: Boolean?,
        val isGameDayActived: Boolean?,
        val isCalendarsActived: Boolean?,
        val isRostersActived: Boolean?,
        val isStandingsWActived: Boolean?,
        val isGameDayWActived: Boolean?,
        val isCalendarsWActived: Boolean?,
        val isRostersWActived: Boolean?,
        val isCalendarsCRActived: Boolean?,
        val isRostersCRActived: Boolean?,
        val isCampusActived: Boolean?,
        val nextMatches: List<Match>?,
        val strTitleMenuMen: String?,
        val strTitleMenuWomen: String?
)
