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

/**
 * Typed accessors over the shared preferences file named by getPreferencesName.
 */
class ClubinPreferences : KPreferences() {

    override fun getAppContext(): Context = ClubinApplication.getApp()

    override fun getPreferencesName(): String {
        return "clubin"
    }

    companion object {
        /**
         * Clears every stored key and the user's database data, so cached lists, flags and the
         * token are all lost.
         */
        fun logout() {
            prefs.removeAll()
            ClubinDatabase.clearUserData()
        }

        /**
         * Lazy, so the preferences object is built on first use after the application context
         * exists.
         */
        private val prefs by lazy { ClubinPreferences() }

        fun getUser(): User = prefs.getJson<User>("user") ?: User.getEmptyUser()

        /**
         * The user must be stored before its id is read back, and mutableUser is updated last so
         * observers see a saved user.
         */
        fun setUser(user: User) {
            prefs.putJson("user", user)
            setUserId(getUser().id)
            mutableUser.value = user
        }

        val shouldShowHealthWarning: Boolean get() = false // disabled

        /**
         * Seeded once from storage; only setUser updates it, so logout does not reset it.
         */
        val mutableUser = mutableStateOf(getUser())

        /**
         * Login depends only on the token being present, not on the stored user.
         */
        val isLoggedIn: Boolean get() { return getToken() != null }

        fun getToken(): String? = prefs.getString("token", null)

        fun setToken(token:String?) {
            // A null token removes the key, making isLoggedIn false.
            prefs.putOrRemove("token", token)
        }

        /**
         * -1 means no user id has been stored.
         */
        fun getUserId(): Int = prefs.getInt("userId", -1)

        fun setUserId(level: Int) {
            prefs.put("userId", level)
        }

        /**
         * Newest tickets first, assuming higher ids are newer; a null list gives an empty list.
         */
        fun getSeasonTickets(): List<SeasonTicket> = getUser().arraySeasonTickets?.sortedByDescending { it.id } ?: emptyList()

        fun getLastHealthWarning(): Long = getUser().healthyDateObject.time

        fun getLastNewId(): Int = prefs.getInt("lastNew", 0)

        fun setLastNewId(id: Int) {
            prefs.put("lastNew", id)
        }

        fun getWeekMatchCompetition(): String = prefs.getString("weekMatchCompetition") ?: ""

        fun setWeekMatchCompetition(value: String) {
            prefs.put("weekMatchCompetition", value)
        }

        fun getWeekMatchWeek(): Int = prefs.getInt("weekMatchWeek", 1)

        fun setWeekMatchWeek(value: Int) {
            prefs.put("weekMatchWeek", value)
        }

        fun getSponsorsUrl(): String = prefs.getString("sponsorsUrl") ?: ""

        fun setSponsorsUrl(value: String) {
            prefs.put("sponsorsUrl", value)
        }

        fun getGetMemberUrl(): String = prefs.getString("getMemberUrl") ?: ""

        fun setGetMemberUrl(value: String) {
            prefs.put("getMemberUrl", value)
        }

        fun getGetAffiliateUrl(): String = prefs.getString("getAffiliateUrl") ?: ""

        fun setGetAffiliateUrl(value: String) {
            prefs.put("getAffiliateUrl", value)
        }

        fun getHomeSponsors(): List<HomeSponsor> = prefs.getJson<List<HomeSponsor>>("homeSponsors")
            ?: emptyList()

        fun setHomeSponsors(value: List<HomeSponsor>) {
            prefs.putJson("homeSponsors", value)
        }

        fun getHomeSocialNetworksBannerUrl(): String = prefs.getString("homeSocialNetworksBannerUrl") ?: ""

        fun setHomeSocialNetworksBannerUrl(value: String) {
            prefs.put("homeSocialNetworksBannerUrl", value)
        }

        fun getHomePersonalAreaBannerUrl(): String = prefs.getString("homePersonalAreaBannerUrl") ?: ""

        fun setHomePersonalAreaBannerUrl(value: String) {
            prefs.put("homePersonalAreaBannerUrl", value)
        }

        fun getEasyPromos(): List<EasyPromo> = prefs.getJson<List<EasyPromo>>("easypromos")
            ?: emptyList()

        fun setEasyPromos(value: List<EasyPromo>) {
            prefs.putJson("easypromos", value)
        }

        fun getCampusCode(): String? = prefs.getString("campusCode", null)

        fun setCampusCode(value: String?) {
            prefs.putOrRemove("campusCode", value)
        }

        /**
         * The visibility flags below all default to true, so a section shows until it is switched
         * off.
         */
        fun isHeaderShowed(): Boolean = prefs.getBool("isHeaderShowed", true)

        fun setHeaderShowed(value: Boolean) {
            prefs.put("isHeaderShowed", value)
        }

        fun isStandingsActived(): Boolean = prefs.getBool("isStandingsActived", true)

        fun setStandingsActived(value: Boolean) {
            prefs.put("isStandingsActived", value)
        }

        fun isGameDayActived(): Boolean = prefs.getBool("isGameDayActived", true)

        fun setGameDayActived(value: Boolean) {
            prefs.put("isGameDayActived", value)
        }

        fun isCalendarsActived(): Boolean = prefs.getBool("isCalendarsActived", true)

        fun setCalendarsActived(value: Boolean) {
            prefs.put("isCalendarsActived", value)
        }

        fun isRostersActived(): Boolean = prefs.getBool("isRostersActived", true)

        fun setRostersActived(value: Boolean) {
            prefs.put("isRostersActived", value)
        }

        fun isStandingsWActived(): Boolean = prefs.getBool("isStandingsWActived", true)

        fun setStandingsWActived(value: Boolean) {
            prefs.put("isStandingsWActived", value)
        }

        fun isGameDayWActived(): Boolean = prefs.getBool("isGameDayWActived", true)

        fun setGameDayWActived(value: Boolean) {
            prefs.put("isGameDayWActived", value)
        }

        fun isCalendarsWActived(): Boolean = prefs.getBool("isCalendarsWActived", true)

        fun setCalendarsWActived(value: Boolean) {
            prefs.put("isCalendarsWActived", value)
        }

        fun isRostersWActived(): Boolean = prefs.getBool("isRostersWActived", true)

        fun setRostersWActived(value: Boolean) {
            prefs.put("isRostersWActived", value)
        }

        fun isCalendarsCRActived(): Boolean = prefs.getBool("isCalendarsCRActived", true)

        fun setCalendarsCRActived(value: Boolean) {
            prefs.put("isCalendarsCRActived", value)
        }

        fun isRostersCRActived(): Boolean = prefs.getBool("isRostersCRActived", true)

        fun setRostersCRActived(value: Boolean) {
            prefs.put("isRostersCRActived", value)
        }

        fun isCampusActived(): Boolean = prefs.getBool("isCampusActived", true)

        fun setCampusActived(value: Boolean) {
            prefs.put("isCampusActived", value)
        }

        fun getNextMatches(): List<Match> = prefs.getJson<List<Match>>("nextMatches")
            ?: emptyList()

        fun setNextMatches(value: List<Match>) {
            prefs.putJson("nextMatches", value)
        }

        /**
         * The default comes from string resources, so it follows the device locale until a server
         * title is stored.
         */
        fun getTitleMenuMen(): String {
            val default = ClubinApplication.getApp().getString(R.string.menu_first_team)
            return prefs.getString("titleMenuMen", default) ?: default
        }

        fun setTitleMenuMen(value: String) {
            prefs.put("titleMenuMen", value)
        }

        fun getTitleMenuWomen(): String {
            val default = ClubinApplication.getApp().getString(R.string.menu_first_team_female)
            return prefs.getString("titleMenuWomen", default) ?: default
        }

        fun setTitleMenuWomen(value: String) {
            prefs.put("titleMenuWomen", value)
        }
    }
}
