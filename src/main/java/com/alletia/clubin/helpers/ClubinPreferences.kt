/*
 * Keeps the signed-in user, session token and server-provided settings in the "clubin" preference
 * store, exposed as companion properties that each map to one key with a fallback. One lazily
 * created instance backs every property. The user is stored as JSON and mirrored into userId and
 * the Compose state mutableUser, so screens observing that state see every assignment. logout
 * wipes every key and the user data in the database.
 */
package com.alletia.clubin.helpers

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.alletia.clubin.R
import com.alletia.clubin.model.EasyPromo
import com.alletia.clubin.model.HomeSponsor
import com.alletia.clubin.model.Match
import com.alletia.clubin.model.SeasonTicket
import com.alletia.clubin.model.User
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.tools.KPreferences

class ClubinPreferences : KPreferences() {

    override val appContext: Context get() = ClubinApplication.app

    override val preferencesName: String get() = "clubin"

    companion object {
        fun logout() {
            prefs.removeAll()
            ClubinDatabase.clearUserData()
        }

        /**
         * Created on first access, which needs ClubinApplication.app to be set. It must stay
         * declared above mutableUser, because that initializer reads user through prefs while the
         * companion is initialised.
         */
        private val prefs by lazy { ClubinPreferences() }

        /**
         * Decodes the JSON on every read and falls back to an empty user when the key is missing,
         * so the getter never returns null.
         */
        var user: User
            get() = prefs.getJson<User>("user") ?: User.getEmptyUser()
            set(user) {
                prefs.putJson("user", user)
                // Reads back through the getter after saving, so userId takes the id of the stored
                // copy, and the Compose state is updated last.
                userId = this.user.id
                mutableUser.value = user
            }

        /**
         * Fixed at false, whatever the stored user holds.
         */
        val shouldShowHealthWarning: Boolean get() = false // disabled

        /**
         * The initial value is read once when the companion initialises, and afterwards only the
         * user setter changes it.
         */
        val mutableUser = mutableStateOf(user)

        /**
         * Depends only on the presence of a token, so an empty string still counts as logged in.
         */
        val isLoggedIn: Boolean get() { return token != null }

        var token: String?
            get() = prefs.getString("token", null)
            set(value) {
                prefs.putOrRemove("token", value)
            }

        var userId: Int
            get() = prefs.getInt("userId", -1)
            set(value) {
                prefs.put("userId", value)
            }

        /**
         * Newest first by id; for example, ids 3, 7, 5 come back as 7, 5, 3, and a user without
         * tickets gives an empty list.
         */
        val seasonTickets: List<SeasonTicket> get() = user.arraySeasonTickets?.sortedByDescending { it.id } ?: emptyList()

        /**
         * Derived from the stored user, so it follows each user assignment rather than having its
         * own key.
         */
        val lastHealthWarning: Long get() = user.healthyDateObject.time

        var lastNewId: Int
            get() = prefs.getInt("lastNew", 0)
            set(value) {
                prefs.put("lastNew", value)
            }

        var weekMatchCompetition: String
            get() = prefs.getString("weekMatchCompetition") ?: ""
            set(value) {
                prefs.put("weekMatchCompetition", value)
            }

        /**
         * Defaults to week 1 until a week has been saved.
         */
        var weekMatchWeek: Int
            get() = prefs.getInt("weekMatchWeek", 1)
            set(value) {
                prefs.put("weekMatchWeek", value)
            }

        var sponsorsUrl: String
            get() = prefs.getString("sponsorsUrl") ?: ""
            set(value) {
                prefs.put("sponsorsUrl", value)
            }

        var getMemberUrl: String
            get() = prefs.getString("getMemberUrl") ?: ""
            set(value) {
                prefs.put("getMemberUrl", value)
            }

        var getAffiliateUrl: String
            get() = prefs.getString("getAffiliateUrl") ?: ""
            set(value) {
                prefs.put("getAffiliateUrl", value)
            }

        /**
         * Lists are saved as JSON, and a missing key reads as an empty list instead of null.
         */
        var homeSponsors: List<HomeSponsor>
            get() = prefs.getJson<List<HomeSponsor>>("homeSponsors")
                ?: emptyList()
            set(value) {
                prefs.putJson("homeSponsors", value)
            }

        var homeSocialNetworksBannerUrl: String
            get() = prefs.getString("homeSocialNetworksBannerUrl") ?: ""
            set(value) {
                prefs.put("homeSocialNetworksBannerUrl", value)
            }

        var homePersonalAreaBannerUrl: String
            get() = prefs.getString("homePersonalAreaBannerUrl") ?: ""
            set(value) {
                prefs.put("homePersonalAreaBannerUrl", value)
            }

        var easyPromos: List<EasyPromo>
            get() = prefs.getJson<List<EasyPromo>>("easypromos")
                ?: emptyList()
            set(value) {
                prefs.putJson("easypromos", value)
            }

        var campusCode: String?
            get() = prefs.getString("campusCode", null)
            set(value) {
                prefs.putOrRemove("campusCode", value)
            }

        /**
         * This and the section toggles below default to true, so every section shows until a false
         * value is saved.
         */
        var headerShowed: Boolean
            get() = prefs.getBool("isHeaderShowed", true)
            set(value) {
                prefs.put("isHeaderShowed", value)
            }

        var isStandingsActived: Boolean
            get() = prefs.getBool("isStandingsActived", true)
            set(value) {
                prefs.put("isStandingsActived", value)
            }

        var isGameDayActived: Boolean
            get() = prefs.getBool("isGameDayActived", true)
            set(value) {
                prefs.put("isGameDayActived", value)
            }

        var isCalendarsActived: Boolean
            get() = prefs.getBool("isCalendarsActived", true)
            set(value) {
                prefs.put("isCalendarsActived", value)
            }

        var isRostersActived: Boolean
            get() = prefs.getBool("isRostersActived", true)
            set(value) {
                prefs.put("isRostersActived", value)
            }

        var isStandingsWActived: Boolean
            get() = prefs.getBool("isStandingsWActived", true)
            set(value) {
                prefs.put("isStandingsWActived", value)
            }

        var isGameDayWActived: Boolean
            get() = prefs.getBool("isGameDayWActived", true)
            set(value) {
                prefs.put("isGameDayWActived", value)
            }

        var isCalendarsWActived: Boolean
            get() = prefs.getBool("isCalendarsWActived", true)
            set(value) {
                prefs.put("isCalendarsWActived", value)
            }

        var isRostersWActived: Boolean
            get() = prefs.getBool("isRostersWActived", true)
            set(value) {
                prefs.put("isRostersWActived", value)
            }

        var isCalendarsCRActived: Boolean
            get() = prefs.getBool("isCalendarsCRActived", true)
            set(value) {
                prefs.put("isCalendarsCRActived", value)
            }

        var isRostersCRActived: Boolean
            get() = prefs.getBool("isRostersCRActived", true)
            set(value) {
                prefs.put("isRostersCRActived", value)
            }

        var isCampusActived: Boolean
            get() = prefs.getBool("isCampusActived", true)
            set(value) {
                prefs.put("isCampusActived", value)
            }

        var nextMatches: List<Match>
            get() = prefs.getJson<List<Match>>("nextMatches")
                ?: emptyList()
            set(value) {
                prefs.putJson("nextMatches", value)
            }

        var titleMenuMen: String
            get() {
                // The fallback is resolved from the string resource on each read, so it follows
                // the current locale until a saved title overrides it.
                val default = ClubinApplication.app.getString(R.string.menu_first_team)
                return prefs.getString("titleMenuMen", default) ?: default
            }
            set(value) {
                prefs.put("titleMenuMen", value)
            }

        var titleMenuWomen: String
            get() {
                val default = ClubinApplication.app.getString(R.string.menu_first_team_female)
                return prefs.getString("titleMenuWomen", default) ?: default
            }
            set(value) {
                prefs.put("titleMenuWomen", value)
            }
    }
}
