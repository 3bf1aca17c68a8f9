/*
 * Drives the season-ticket pager and the ID-linking screen under Robolectric, with a session
 * opened before each test and a fresh `Servers` closed after it. Each test types an identity card
 * number, taps to ask for a code, and reads that code back from the last message `servers.club`
 * recorded before typing it in. The first test then checks the tickets the pager shows, recreating
 * the controller twice to mimic rotation. The second test checks that a wrong code is refused and
 * that the right one opens my membership and stores both tickets in the preferences.
 */
package com.alletia.clubin.membership

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alletia.clubin.R
import com.alletia.clubin.account.Servers
import com.alletia.clubin.account.dialogMessage
import com.alletia.clubin.account.dismissShown
import com.alletia.clubin.account.logIn
import com.alletia.clubin.account.startMain
import com.alletia.clubin.account.string
import com.alletia.clubin.account.tap
import com.alletia.clubin.account.type
import com.alletia.clubin.account.waitFor
import com.alletia.clubin.activities.IDLinkingActivity
import com.alletia.clubin.activities.SeasonTicketsActivity
import com.alletia.clubin.activities.membership.MyMembershipActivity
import com.alletia.clubin.fragments.SeasonTicketFragment
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.helpers.ClubinPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The older season-ticket screens (pager of tickets with a linking page, ID linking), logged in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubinApplication::class)
class SeasonTicketsTest {
    /**
     * JUnit builds a new test instance for every test, so each test gets its own `Servers`, and
     * `tearDown` closes it.
     */
    private val servers = Servers()

    /**
     * Runs before every test, so both screens open with a user already logged in.
     */
    @Before
    fun logIn() = logIn("secret1")

    @After
    fun tearDown() = servers.close()

    /** The code the stand-in "sent by SMS" for the id card 12345678Z. */
    private fun lastCode() = servers.club.sentMessages.last()[1].substringAfter(": ")

    /**
     * Before any ID is given, the action button only complains. After an ID and its code are sent,
     * the pager fills, and it keeps its page across a rebuild.
     */
    @Test
    fun aTicketLinkedOnTheLinkingPageShowsWithItsQr() {
        val main = startMain()
        main.openSeasonTickets()
        // The activity is built from the intent that the main screen actually started, so it gets
        // whatever extras `openSeasonTickets` put there.
        val controller = Robolectric.buildActivity(SeasonTicketsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        controller.get().tap(R.id.action)
        assertEquals(string(R.string.linking_missing), dialogMessage())
        ShadowDialog.getLatestDialog().dismissShown()

        // made anew, as on a rotation, the linking page still links and the pager takes the tickets
        val screen = controller.recreate().get()

        // The spaces and the lowercase letter are deliberate: the link card appearing shows that
        // the screen accepts the ID in this form.
        screen.type(R.id.id, " 1234 5678z ")
        screen.tap(R.id.action)
        waitFor { screen.findViewById<View>(R.id.linkCard).visibility == View.VISIBLE }
        // Only the subtitle's ending is checked, not its whole wording.
        assertTrue(screen.findViewById<TextView>(R.id.linkSubtitle).text.endsWith("01"))
        screen.type(R.id.code, lastCode())
        screen.tap(R.id.linkAction)

        // newest ticket first, then the linking page again
        waitFor { screen.findViewById<ViewPager>(R.id.pager).adapter?.count == 3 }
        // `singleOrNull` gives null when no fragment is resumed or when several are, so the wait
        // below keeps polling until exactly one page is in front.
        fun shown() = screen.supportFragmentManager.fragments.singleOrNull { it.isResumed }
        waitFor { shown() is SeasonTicketFragment && shown()?.view != null }
        val page = shown()!!.requireView()
        assertEquals("Jan Vidal", page.findViewById<TextView>(R.id.fullName).text.toString())
        assertEquals(screen.getString(R.string.tickets_member_no, "1202"), page.findViewById<TextView>(R.id.memberNo).text.toString())
        // The QR image gets its own wait because it can be set after the texts.
        waitFor { page.findViewById<ImageView>(R.id.qr).drawable != null }

        // made anew, as on a rotation, the pager keeps the ticket it showed
        val again = controller.recreate().get()
        fun shownAgain() = again.supportFragmentManager.fragments.singleOrNull { it.isResumed }
        waitFor { shownAgain() is SeasonTicketFragment && shownAgain()?.view != null }
        assertEquals("Jan Vidal", shownAgain()!!.requireView().findViewById<TextView>(R.id.fullName).text.toString())
        // The recreated activity is taken through pause, stop and destroy here, before `tearDown`
        // closes the servers.
        controller.pause().stop().destroy()
    }

    /**
     * Opens the linking activity directly rather than through the main screen.
     */
    @Test
    fun theIdLinkingScreenRefusesAWrongCodeThenOpensMyMembership() {
        val screen = Robolectric.buildActivity(IDLinkingActivity::class.java).setup().get()
        screen.type(R.id.id, "12345678z")
        screen.tap(R.id.action)
        waitFor { screen.findViewById<View>(R.id.linkCard).visibility == View.VISIBLE }
        // The wrong code is chosen so it can never match the real one: "0001" when the real code
        // is "0000", and "0000" otherwise.
        screen.type(R.id.code, if (lastCode() == "0000") "0001" else "0000")
        screen.tap(R.id.linkAction)
        // The refusal is compared as a literal text rather than through a string resource.
        assertEquals("The code is not valid", dialogMessage())
        ShadowDialog.getLatestDialog().dismissShown()

        screen.type(R.id.code, lastCode())
        screen.tap(R.id.linkAction)
        // `peekNextStartedActivity` leaves the intent in the queue, so the next line can still
        // take it with `nextStartedActivity`.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(MyMembershipActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // The newest member number comes first.
        assertEquals(listOf("1202", "1201"), ClubinPreferences.seasonTickets.map { it.memberNo })
    }
}
