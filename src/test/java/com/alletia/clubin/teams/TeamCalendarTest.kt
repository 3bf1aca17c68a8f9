/*
 * Starts a local ClubinBackend for each test and points ClubinDatamanager at it through a system
 * property, then builds the calendar and match-record view models and polls their values until
 * loaded data appears. waitFor drives Robolectric's main looper between checks, so posted results
 * are delivered while the test thread waits. The property is cleared before the server stops, so
 * the next test starts without it.
 */
package com.alletia.clubin.teams

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel.BaseTeamsCalendarListViewModel
import com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel.BaseTeamsCalendarMatchRecordViewModel
import com.alletia.clubin.backend.ClubinBackend
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinApplication
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A base team's calendar (J13) against the club API stand-in: its matches, its subscription, a match's record. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubinApplication::class)
class TeamCalendarTest {
    private lateinit var server: ClubinBackend

    @Before
    fun startServer() {
        // The address the data manager uses is read back from baseUrl rather than fixed. It has to
        // be set before any view model is built.
        server = ClubinBackend(0)
        System.setProperty(ClubinDatamanager.BASE_URL_PROPERTY, server.baseUrl)
    }

    @After
    fun stopServer() {
        System.clearProperty(ClubinDatamanager.BASE_URL_PROPERTY)
        server.stop()
    }

    /**
     * Polls for up to 15 s. Each round runs 20 ms of main-looper time and returns the first
     * non-null value, otherwise it sleeps 20 ms. On timeout it fails with the given name.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    @Test
    fun teamCalendarListsTheMatchesOfItsCompetitionAndOpensAMatchRecord() {
        // The test only passes team 10 in the saved state and then waits, so loading starts from
        // construction.
        val calendar = BaseTeamsCalendarListViewModel(SavedStateHandle(mapOf("teamId" to 10)))
        // An empty list counts as not yet loaded, so the wait continues until at least one
        // competition arrives.
        val competitions = waitFor("competitions") { calendar.list.value?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Junior"), competitions.map { it.strNameCompetition })
        // The selected competition is read without waiting; it is expected to be set by the time
        // the list is.
        assertEquals(listOf("Clubin Junior - CB Vila"),
            calendar.selectedCompetition.value?.arrayMatches?.map { "${it.strHomeTeam} - ${it.strAwayTeam}" })
        assertEquals("https://sportsclub.example/t/10/matches", calendar.urlCalendar.value)

        val record = BaseTeamsCalendarMatchRecordViewModel(SavedStateHandle(mapOf("matchId" to 901)))
        // An empty URL is treated as not loaded, the same as null.
        assertEquals("https://sportsclub.example/acta/901.pdf", waitFor("record") { record.url.value?.takeIf { it.isNotEmpty() } })
    }
}
