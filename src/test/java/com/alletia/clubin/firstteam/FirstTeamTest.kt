package com.alletia.clubin.firstteam

import android.app.Activity
import com.alletia.clubin.account.logIn
import com.alletia.clubin.account.waitFor
import com.alletia.clubin.activities.ClubinWebviewActivity
import com.alletia.clubin.activities.firstteam.FirstTeamActivitiesActivity
import com.alletia.clubin.activities.firstteam.FirstTeamDocumentsActivity
import com.alletia.clubin.activities.firstteam.FirstTeamMenusActivity
import com.alletia.clubin.activities.firstteam.FirstTeamSeasonTicketsActivity
import com.alletia.clubin.campus.StandInsTest
import com.alletia.clubin.campus.nextScreen
import com.alletia.clubin.campus.shownTexts
import com.alletia.clubin.campus.tapWhenShown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The first team's screens, for a first-team player: this week's activities and menus, the tickets, the documents. */
class FirstTeamTest : StandInsTest() {

    private fun open(screen: Class<out Activity>) = Robolectric.buildActivity(screen).setup().get()

    @Test
    fun eachSectionShowsTheFirstTeamsData() {
        logIn("secret1")
        val activities = open(FirstTeamActivitiesActivity::class.java)
        activities.tapWhenShown("Video sessio")
        val activity = nextScreen(activities)
        waitFor { activity.shownTexts().contains("Sala 1") }

        val menus = open(FirstTeamMenusActivity::class.java)
        menus.tapWhenShown("Dinar")
        assertTrue(nextScreen(menus).shownTexts().contains("Dinar"))

        val tickets = open(FirstTeamSeasonTicketsActivity::class.java)
        waitFor { tickets.shownTexts().containsAll(listOf("2026-2027", "Invitat Jugador 7")) }

        val documents = open(FirstTeamDocumentsActivity::class.java)
        documents.tapWhenShown("Normativa")
        val page = shadowOf(documents).nextStartedActivity
        assertEquals(ClubinWebviewActivity::class.java.name, page.component!!.className)
        assertEquals("https://sportsclub.example/docs/normativa.pdf", page.getStringExtra("webview_url"))
    }
}
