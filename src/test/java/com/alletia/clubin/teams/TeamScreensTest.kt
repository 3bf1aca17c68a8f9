/*
 * Starts the main activity, waits for its splash image to go, then opens side-menu options and
 * waits until the fragment content shows the expected texts. The roster test refills the list
 * adapter by hand to check how it handles an empty answer. The other tests follow taps from a base
 * team to its calendar, from a calendar match to its detail or record, from a promoted team in the
 * menu to its calendar, and from a player's detail to a chat room. Several tests rebuild an
 * activity as on rotation and check what it shows afterwards.
 */
package com.alletia.clubin.teams

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.MainActivity
import com.alletia.clubin.R
import com.alletia.clubin.account.logIn
import com.alletia.clubin.account.string
import com.alletia.clubin.account.waitFor
import com.alletia.clubin.campus.StandInsTest
import com.alletia.clubin.campus.recreate
import com.alletia.clubin.campus.show
import com.alletia.clubin.campus.shownTexts
import com.alletia.clubin.campus.tapWhenShown
import com.alletia.clubin.activities.KEY_BASE_PLAYER_ID
import com.alletia.clubin.activities.KEY_BASE_TEAM_ID
import com.alletia.clubin.activities.PlayerDetailActivity
import com.alletia.clubin.activities.TeamActivity
import com.alletia.clubin.activities.baseteams.baseteamscalendar.BaseTeamsCalendarActivity
import com.alletia.clubin.activities.promotedteams.PromotedTeamCalendarFragment
import com.alletia.clubin.adapters.WidePlayerAdapter
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.fragments.StartFragment
import com.alletia.clubin.standInDay
import com.alletia.schat.activities.ChatRoomActivity
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.toString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.ZoneId
import java.util.Date

/** The teams' screens of the side menu, from the program's start, against the club API stand-in. */
class TeamScreensTest : StandInsTest() {

    /**
     * Every test that starts from the main screen waits here until the splash is `GONE`, so the
     * side menu is ready before any option is selected.
     */
    private fun start() = show(MainActivity::class.java).also { main ->
        waitFor { main.binding.splashImage.visibility == View.GONE }
    }

    /**
     * The content container's id comes from the base-objects library's resources, not the app's
     * `R`. Every menu option shows its screen inside it.
     */
    private fun MainActivity.screen(): View = findViewById(com.alletia.sbaseobjects.R.id.fragmentContent)

    /** Opens each option and waits for the texts the stand-in gives it. */
    private fun MainActivity.opens(vararg optionAndTexts: Pair<View, List<String>>) = optionAndTexts.forEach { (option, texts) ->
        selectOption(option)
        // `containsAll` ignores order and any extra texts, and an empty list passes at once.
        waitFor({ screen().shownTexts() }) { screen().shownTexts().containsAll(texts) }
    }

    /**
     * Both options are opened in turn on the same main screen; the second replaces the content of
     * the first.
     */
    @Test
    fun standingsShowTheLeagueTable() = with(start()) {
        opens(menuBinding.standings to listOf("Clubin Basquet", "CB Port"), menuBinding.standingsFemale to listOf("Clubin Basquet"))
    }

    @Test
    fun rosterShowsTheMensOrTheWomensPlayersWithTheirPositions() = with(start()) {
        // The position labels come from string resources, so the check follows the app's wording.
        opens(menuBinding.team to listOf("Marc", "Puig", getString(R.string.role_base)),
            menuBinding.teamFemale to listOf("Laia", "Soler", getString(R.string.role_aler)))
        // After the women's roster opens, a men's name must be gone, which shows the content was
        // replaced rather than added to.
        assertTrue("Marc" !in screen().shownTexts())
    }

    @Test
    fun theRosterTakesItsPlayersAgainAfterAnAnswerWithNone() = with(start()) {
        opens(menuBinding.team to listOf("Marc"))
        // The `RecyclerView` found here belongs to the roster that was just opened.
        val list = screen().findViewById<RecyclerView>(R.id.list)
        val roster = list.adapter as WidePlayerAdapter
        // The items are copied with `toList` so the list survives `setItems(emptyList())`.
        val players = roster.getItems().toList()
        // with no players the club's row stays; the next answer's players replace it
        roster.setItems(emptyList())
        // Waiting until no layout is pending lets each `setItems` finish laying out before the
        // next change.
        waitFor { !list.isLayoutRequested }
        roster.setItems(players)
        waitFor { !list.isLayoutRequested }
        // The item count must equal the number of players, so the row shown for an empty answer
        // does not remain next to them.
        assertEquals(players.size, list.adapter!!.itemCount)
        assertTrue(screen().shownTexts().contains("Marc"))
    }

    @Test
    fun calendarShowsTheMensOrTheWomensMatches() = with(start()) {
        // The men's and women's calendars show different competitions and rivals.
        opens(menuBinding.calendar to listOf("Lliga", "CB Riberes", "CB Port"), menuBinding.calendarFemale to listOf("Lliga Femenina", "CB Nord"))
    }

    @Test
    fun weekMatchesShowTheGamesOfTheWeek() = with(start()) {
        // The women's week also checks the rival, which is what the two screens share.
        opens(menuBinding.weekMatches to listOf("CB Port", "Clubin Basquet"), menuBinding.weekMatchesFemale to listOf("CB Port"))
    }

    @Test
    fun aBaseTeamOpensItsCalendarOfMatches() {
        val main = start()
        main.opens(main.menuBinding.baseTeams to listOf("Junior A"))
        val list = main.findViewById<RecyclerView>(R.id.list)
        // Clicking the first row's card stands for the user tapping the team.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card).performClick()
        val team = shadowOf(main).nextStartedActivity
        assertEquals(TeamActivity::class.java.name, team.component?.className)
        // A default of 0 makes a missing extra fail the check against 10.
        assertEquals(10, team.getIntExtra("baseTeamId", 0))

        // the team's screen goes straight on to the team's calendar
        val teamActivity = show(TeamActivity::class.java, team)
        // Creating `TeamActivity` is enough for it to start the calendar; the test taps nothing
        // here.
        val calendar = shadowOf(teamActivity).nextStartedActivity
        assertEquals(BaseTeamsCalendarActivity::class.java.name, calendar.component?.className)
        assertEquals(10, calendar.getIntExtra("baseTeamId", 0))
    }

    /** Junior A's calendar of matches, as the team's screen opens it. */
    private fun juniorCalendar() = show(BaseTeamsCalendarActivity::class.java, Intent().putExtra("baseTeamId", 10))

    @Test
    fun aTappedMatchShowsItsDetail() = with(juniorCalendar()) {
        // Tapping the rival's name opens that match's detail.
        tapWhenShown("CB Vila")
        // the detail's own lines: the place's address and the way there
        waitFor({ shownTexts() }) { string(R.string.base_teams_match_how_to_go) in shownTexts() }
        // `standInDay` builds the expected match day.
        val day = standInDay(2026, 12, 12)
        // The expected date is built the way the screen shows it: the day's start in the system
        // zone becomes a `Date`, is formatted with "EEEE dd MMMM yyyy" and has its first letter
        // capitalised. It therefore follows the default locale.
        val date = capitalizeFirst(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()).toString("EEEE dd MMMM yyyy"))
        // The first argument is JUnit's failure message, so a failure prints every text that was
        // shown.
        assertTrue(shownTexts().toString(), shownTexts().containsAll(listOf("Clubin Junior", "CB Vila", "70 - 64", date, "Carrer del Pavello 1, Girona")))
    }

    @Test
    fun aPlayedMatchOpensItsRecord() = with(juniorCalendar()) {
        // The tap goes to the record's title text on the played match's card.
        tapWhenShown(string(R.string.base_teams_match_record_title))
        // the record's screen in the card's place
        waitFor({ shownTexts() }) { "CB Vila" !in shownTexts() }
        // The record screen must show its own title.
        assertTrue(shownTexts().toString(), string(R.string.base_teams_match_record_title) in shownTexts())
    }

    @Test
    fun aPromotedTeamOfTheMenuOpensItsCalendar() {
        val main = start()
        // The menu has exactly one promoted-team entry once it has loaded, and the test taps that
        // entry.
        waitFor { main.menuBinding.wsSideMenuContainer.childCount == 1 }
        main.menuBinding.wsSideMenuContainer.getChildAt(0).performClick()
        waitFor { main.supportFragmentManager.findFragmentById(com.alletia.sbaseobjects.R.id.fragmentContent) is PromotedTeamCalendarFragment }
        val fragment = main.supportFragmentManager.findFragmentById(com.alletia.sbaseobjects.R.id.fragmentContent)
        // The fragment must carry team 10, the team of the menu entry.
        assertEquals(10, (fragment as PromotedTeamCalendarFragment).teamId)

        // made anew, as on a rotation, the launcher opens its start again
        val again = recreate(main)
        // After the rebuild, the content goes back to `StartFragment` rather than keeping the
        // promoted team's calendar.
        waitFor { again.supportFragmentManager.findFragmentById(com.alletia.sbaseobjects.R.id.fragmentContent) is StartFragment }
    }

    @Test
    fun aLinkedPlayersChatOpensTheRoomWithItsCoach() {
        // The chat row needs a logged-in user, unlike the other tests here.
        logIn("secret1")
        var done: Boolean? = null
        // The team list is fetched before the player is linked, and its outcome is waited for.
        ClubinDatamanager.teamList { ok, _ -> done = ok }
        waitFor { done != null }
        // `done` is reset to null so the next wait watches only the linking callback.
        done = null
        // a player another test linked already stays linked
        ClubinDatamanager.linkPlayer("JAN301") { ok, _ -> done = ok }
        waitFor { done != null }

        // Opens the detail of player 301 of team 10, the same team as the menu tests.
        val detail = show(PlayerDetailActivity::class.java, Intent()
            .putExtra(KEY_BASE_TEAM_ID, 10).putExtra(KEY_BASE_PLAYER_ID, 301))
        // the team's sponsor shows under the player
        waitFor { detail.findViewById<RecyclerView>(R.id.sponsors).adapter?.itemCount == 1 }
        // The chat row is the first row of the menu list.
        val menu = detail.findViewById<RecyclerView>(R.id.menu)
        // the chat row: the room once the team's chat and the player's coaches have come
        var room: Intent? = null
        // The row is clicked again on every poll, and each `nextStartedActivity` takes one started
        // intent off the queue. An early start that is not the chat room therefore does not end
        // the wait.
        waitFor({ room }) {
            menu.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.card)?.performClick()
            room = shadowOf(detail).nextStartedActivity
            room?.component?.className == ChatRoomActivity::class.java.name
        }
        // coach 401, the stand-in's user 1, player 301
        assertEquals("401_1_301", room!!.getStringExtra("roomId"))
    }
}
