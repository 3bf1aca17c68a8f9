/*
 * Tests the side menu's profile screen, the players screen, answering a call and log out. Every
 * test runs logged in as the server's user. The servers field is built before @Before runs, so the
 * URLs are set and any earlier login is cleared before logIn. @After then stops the servers.
 * Replies come back on other threads while the main looper only moves when it is run, so every
 * check waits with waitFor. Two tests link a player through ClubinDatamanager before anything that
 * needs one.
 */
package com.alletia.clubin.account

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.R
import com.alletia.clubin.activities.PlayersActivity
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.fragments.ProfileMenuFragment
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.helpers.ClubinPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The side menu's profile and log out, my players and their calls, logged in as the stand-in's user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubinApplication::class)
class ProfileMenuTest {
    private val servers = Servers()

    @Before
    fun logIn() = logIn("secret1")

    @After
    fun tearDown() = servers.close()

    /**
     * Call this only after dialogMessage, which waits until the dialog is showing.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun theProfileOptionShowsTheUserAndOpensMyPlayers() {
        val activity = startMain()
        activity.selectOption(activity.menuBinding.profile)
        // The profile fragment replaces the content asynchronously, so the wait is for its view to
        // hold userName, not just for the fragment to exist.
        waitFor { activity.supportFragmentManager.findFragmentById(com.alletia.sbaseobjects.R.id.fragmentContent)?.view?.findViewById<View>(R.id.userName) != null }
        val screen = (activity.supportFragmentManager.findFragmentById(com.alletia.sbaseobjects.R.id.fragmentContent) as ProfileMenuFragment).requireView()
        assertEquals("Anna Vidal", screen.findViewById<TextView>(R.id.userName).text.toString())
        assertEquals("anna@example.org", screen.findViewById<TextView>(R.id.userEmail).text.toString())

        val menu = screen.findViewById<RecyclerView>(R.id.menu)
        // The menu is expected to have exactly four rows, and the lookup reads only those four
        // children.
        waitFor { menu.childCount == 4 }
        val players = (0 until 4).map { menu.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text == string(R.string.profile_menu_players) }
        players.findViewById<View>(R.id.card).performClick()
        // Robolectric only records the intent, so the check is on the class it names.
        assertEquals(PlayersActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun myPlayersListsTheLinkedPlayerAndUnlinksItOnceConfirmed() {
        var linked: Boolean? = null
        // waitFor only waits for an answer; the list check below shows whether the link succeeded.
        ClubinDatamanager.linkPlayer("JAN301") { ok, _ -> linked = ok }
        waitFor { linked != null }
        val screen = Robolectric.buildActivity(PlayersActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.playersContainer)
        waitFor { list.childCount == 1 }
        assertEquals("Jan Vidal", list.getChildAt(0).findViewById<TextView>(R.id.playerFullName).text.toString())

        list.getChildAt(0).findViewById<View>(R.id.delete).performClick()
        // Deleting asks for confirmation first; nothing is unlinked before confirm.
        assertEquals(string(R.string.players_unlink_message), dialogMessage())
        confirm()
        waitFor { screen.findViewById<View>(R.id.noDataTitle).visibility == View.VISIBLE }
        // With no players left, the empty state shows and the swipe list is gone.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.swipe).visibility)
    }

    @Test
    fun anAnsweredCallKeepsItsNewStateInTheProfile() {
        var linked: Boolean? = null
        ClubinDatamanager.linkPlayer("JAN301") { ok, _ -> linked = ok }
        waitFor { linked != null }
        var answered = false
        ClubinDatamanager.callsAnswer(301, 11, false) { answered = true }
        waitFor { answered }
        var loaded: Boolean? = null
        // The profile is reloaded so the check reads the server's answer, not a locally kept
        // state.
        ClubinDatamanager.userProfile { ok, _ -> loaded = ok }
        waitFor { loaded != null }
        // single() throws unless the user has exactly one linked player, and first throws if that
        // player has no call with id 11.
        assertEquals(3, ClubinPreferences.user.arrayMyPlayers?.single()?.arrayCalls?.first { it.id == 11 }?.state)
    }

    @Test
    fun logOutAsksFirstThenShowsTheGuestMenu() {
        val activity = startMain()
        activity.menuBinding.logout.performClick()
        assertEquals(string(R.string.logout_confirmation_message), dialogMessage())
        confirm()
        // The menu header going back to the login label shows that the guest menu is displayed.
        waitFor { activity.menuBinding.userField.text == string(R.string.menu_login) }
        assertFalse(ClubinPreferences.isLoggedIn)
    }
}
