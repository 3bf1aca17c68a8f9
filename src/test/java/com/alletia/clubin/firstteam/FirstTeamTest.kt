/*
 * Walks the first team's hub as a logged-in player, opening each section and checking that the
 * servers' first-team data shows, then recreates two screens as on a rotation. The hub stays open
 * throughout. Each section is started from it with tapWhenShown and built with nextScreen, and
 * every opened screen ends with the test. A second test opens the documents without a session and
 * waits for that screen to close itself.
 */
package com.alletia.clubin.firstteam

import android.view.View
import android.widget.TextView
import com.alletia.clubin.R
import com.alletia.clubin.account.logIn
import com.alletia.clubin.account.waitFor
import com.alletia.clubin.activities.ClubinWebviewActivity
import com.alletia.clubin.activities.firstteam.FirstTeamDocumentsActivity
import com.alletia.clubin.activities.firstteam.FirstTeamMainActivity
import com.alletia.clubin.campus.StandInsTest
import com.alletia.clubin.campus.nextScreen
import com.alletia.clubin.campus.recreate
import com.alletia.clubin.campus.show
import com.alletia.clubin.campus.shownTexts
import com.alletia.clubin.campus.tapWhenShown
import com.alletia.clubin.standInDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.format.DateTimeFormatter

/** The first team's hub, for a first-team player: its alert, this week's activities and menus, the tickets, the documents. */
class FirstTeamTest : StandInsTest() {

    @Test
    fun eachSectionOfTheHubShowsTheFirstTeamsData() {
        logIn("secret1")
        val hub = show(FirstTeamMainActivity::class.java)
        // the alerts pager shows once the alerts came; a tap opens the alert's card
        hub.tapWhenShown("Viatge")
        waitFor { hub.findViewById<View>(R.id.alertCard).visibility == View.VISIBLE }
        // The card shows the standInDay date in dd-MM-yyyy form, day first.
        assertEquals(standInDay(2026, 12, 18).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), hub.findViewById<TextView>(R.id.alertDate).text.toString())

        hub.tapWhenShown(hub.getString(R.string.first_team_calendar))
        val activities = nextScreen(hub)
        // Tapping an activity's row opens its detail screen.
        activities.tapWhenShown("Video sessio")
        val activity = nextScreen(activities)
        waitFor { activity.shownTexts().contains("Sala 1") }

        hub.tapWhenShown(hub.getString(R.string.first_team_nutrition))
        val menus = nextScreen(hub)
        menus.tapWhenShown("Dinar")
        // The menu's detail screen shows its title too.
        assertTrue(nextScreen(menus).shownTexts().contains("Dinar"))

        hub.tapWhenShown(hub.getString(R.string.first_team_subscriptions))
        val tickets = nextScreen(hub)
        // The season and the ticket's name have to show together.
        waitFor { tickets.shownTexts().containsAll(listOf("2026-2027", "Invitat Jugador 7")) }

        hub.tapWhenShown(hub.getString(R.string.first_team_documents))
        val documents = nextScreen(hub)
        documents.tapWhenShown("Normativa")
        // A document opens as a started web view intent, with its address in webview_url.
        val page = shadowOf(documents).nextStartedActivity
        assertEquals(ClubinWebviewActivity::class.java.name, page.component!!.className)
        assertEquals("https://sportsclub.example/docs/normativa.pdf", page.getStringExtra("webview_url"))

        // made anew, as on a rotation, the tickets and the hub's alert show again
        val ticketsAgain = recreate(tickets)
        waitFor { ticketsAgain.shownTexts().containsAll(listOf("2026-2027", "Invitat Jugador 7")) }
        val hubAgain = recreate(hub)
        waitFor { "Viatge" in hubAgain.shownTexts() }
    }

    @Test
    fun theDocumentsCloseWhenTheServerRefusesThem() {
        // no session: the server refuses with 401
        val documents = show(FirstTeamDocumentsActivity::class.java)
        // isFinishing turns true when the screen closes itself after the refusal.
        waitFor { documents.isFinishing }
    }
}
