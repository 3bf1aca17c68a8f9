/*
 * Drives the app's member screens under Robolectric against the test servers, with a Servers club
 * of this test's own that is closed after each test. Most tests log in first; the member tests go
 * through logInAsMember, which links the ID card's season tickets and then logs in again, so the
 * home shows member content. Each test then taps through the screens with tapWhenShown and
 * nextScreen. Robolectric shows no system UI and delivers no results, so the tests hand over
 * activity results and dialog clicks themselves. They use waitFor to poll until the servers'
 * answers reach the screen.
 */
package com.alletia.clubin.booking

import android.app.Activity
import android.content.DialogInterface
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.alletia.clubin.R
import com.alletia.clubin.account.Servers
import com.alletia.clubin.account.dialogMessage
import com.alletia.clubin.account.dismissShown
import com.alletia.clubin.account.logIn
import com.alletia.clubin.account.tap
import com.alletia.clubin.account.waitFor
import com.alletia.clubin.activities.BookingActivity
import com.alletia.clubin.activities.BookingTermsActivity
import com.alletia.clubin.activities.ClubinWebviewActivity
import com.alletia.clubin.campus.StandInsTest
import com.alletia.clubin.campus.nextScreen
import com.alletia.clubin.campus.recreate
import com.alletia.clubin.campus.shownTexts
import com.alletia.clubin.campus.tapWhenShown
import com.alletia.clubin.campus.withMainActivity
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A member's home: a seat booked for a match with a season ticket and cancelled; the buy-tickets buttons' pages (home and away match); a linked player's match call answered. */
class BookingTest : StandInsTest() {
    // a club of its own: the season tickets linked here stay with this one
    private val servers = Servers()

    /**
     * Closing this club after each test means the next test starts with a fresh one, so season
     * tickets linked here never carry over.
     */
    @After
    fun tearDown() = servers.close()

    /** Links the id card's season tickets with the code the stand-in "sent by SMS", then logs in again as a member. */
    private fun logInAsMember() {
        // The first log in gives the session that memberHash and seasonTickets need.
        logIn("secret1")
        // Stays null until the callback runs, so waitFor returns once the answer has come, whether
        // it succeeded or failed.
        var asked: Boolean? = null
        // Makes the club send a linking code for this ID card; the result itself is not checked,
        // since the code is read from the sent messages next.
        ClubinDatamanager.memberHash("12345678Z") { ok, _ -> asked = ok }
        waitFor { asked != null }
        var linked: Boolean? = null
        // The code is the text after ": " in the second field of the last message the club sent; a
        // body such as "code: 4821" gives "4821".
        ClubinDatamanager.seasonTickets("12345678Z", servers.club.sentMessages.last()[1].substringAfter(": ")) { ok, _ -> linked = ok }
        waitFor { linked != null }
        // Fails here, so a failed link is reported as such rather than as a missing text on a
        // later screen.
        check(linked == true) { "season tickets not linked" }
        // Logging in again makes the session the app keeps carry the linked season tickets.
        logIn("secret1")
    }

    @Test
    fun aSeatIsBookedWithASeasonTicketAndCancelled() {
        logInAsMember()
        withMainActivity { main ->
            main.tapWhenShown(main.getString(R.string.available_tickets, 2))
            // nextScreen waits for the started intent and creates that activity, because
            // Robolectric starts none by itself.
            val booking = nextScreen(main)
            assertEquals(BookingActivity::class.java, booking.javaClass)
            booking.tapWhenShown("Anna Vidal")
            val terms = nextScreen(booking)
            assertEquals(BookingTermsActivity::class.java, terms.javaClass)

            // not without the accept box
            terms.tap(R.id.action)
            // While the accept box is unchecked, the action shows no dialog at all.
            assertNull(ShadowDialog.getLatestDialog())
            terms.findViewById<CheckBox>(R.id.accept).isChecked = true
            terms.tap(R.id.action)
            // Waits for the confirmation dialog; its text is not checked here.
            dialogMessage()
            ShadowDialog.getLatestDialog().dismissShown()
            // The terms screen ends with RESULT_OK, and the next line hands that result to the
            // booking screen, because Robolectric does not deliver it.
            assertEquals(Activity.RESULT_OK, shadowOf(terms).resultCode)
            shadowOf(booking).receiveResult(terms.intent, Activity.RESULT_OK, null)
            val used = booking.getString(R.string.booking_season_ticket_used)
            // Exactly one row shows the used text, which means one seat was booked and not two.
            waitFor({ booking.shownTexts() }) { booking.shownTexts().count { it == used } == 1 }

            booking.tapWhenShown(booking.getString(R.string.booking_season_ticket_cancel))
            // Cancelling asks first, with its own message.
            assertEquals(booking.getString(R.string.booking_season_ticket_cancel_message), dialogMessage())
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Once the cancel is confirmed, the used label leaves the booking screen.
            waitFor({ booking.shownTexts() }) { used !in booking.shownTexts() }
        }
    }

    @Test
    fun theHomesSeasonTicketShowsAgainWhenTheScreenIsMadeAnew() {
        logInAsMember()
        withMainActivity { main ->
            val holder = ClubinPreferences.seasonTickets.first().fullName
            waitFor({ main.shownTexts() }) { holder in main.shownTexts() }
            // as on a rotation
            val again = recreate(main)
            waitFor({ again.shownTexts() }) { holder in again.shownTexts() }
        }
    }

    @Test
    fun theBuyButtonOfAHomeMatchOpensItsTicketPage() {
        // A plain log in is enough here, because the home match's button needs no member.
        logIn("secret1")
        withMainActivity { main ->
            // the stand-in's home match names its button
            main.tapWhenShown("ENTRADES")
            // Only the started intent is checked; the web page itself is never created.
            val page = shadowOf(main).nextStartedActivity
            assertEquals(ClubinWebviewActivity::class.java.name, page.component!!.className)
            assertEquals("https://tickets.sportsclub.example/503", page.getStringExtra("webview_url"))
        }
    }

    @Test
    fun theBuyButtonOfAnAwayMatchOpensTheSeasonTicketPage() {
        logInAsMember()
        withMainActivity { main ->
            main.tapWhenShown(main.getString(R.string.home_buy_tickets).uppercase())
            val page = shadowOf(main).nextStartedActivity
            assertEquals(ClubinWebviewActivity::class.java.name, page.component!!.className)
            // The expected address is home_buy_tickets_url with "1" appended.
            assertEquals(main.getString(R.string.home_buy_tickets_url) + "1", page.getStringExtra("webview_url"))
        }
    }

    @Test
    fun aLinkedPlayersMatchCallIsAcceptedFromTheHomesCallsCard() {
        logIn("secret1")
        var linked: Boolean? = null
        // The player is linked before the second log in, so the home's calls card has a call to
        // show.
        ClubinDatamanager.linkPlayer("JAN301") { ok, _ -> linked = ok }
        waitFor { linked != null }
        logIn("secret1")
        withMainActivity { main ->
            val card = listOf(R.string.convocations_title, R.string.convocations_match, R.string.convocations_call,
                R.string.convocations_pending, R.string.convocations_accept, R.string.convocations_deny).map(main::getString)
            // Waits until every text of the card and the opponent's name are shown at once.
            waitFor({ main.shownTexts() }) { main.shownTexts().containsAll(card + "CB Vila") }
            main.tapWhenShown(main.getString(R.string.convocations_accept))
            assertEquals(main.getString(R.string.convocations_dialog_confirm), dialogMessage())
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // the answer is the stand-in's: the user as it gives it again shows the call accepted
            val accepted = main.getString(R.string.convocations_accepted)
            // Each poll logs in again, which refreshes what the home shows, until the accepted
            // text appears; a single log in could come before the answer is stored.
            waitFor({ main.shownTexts() }) {
                logIn("secret1")
                accepted in main.shownTexts()
            }
        }
    }
}
