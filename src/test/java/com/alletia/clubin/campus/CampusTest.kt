package com.alletia.clubin.campus

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.clubin.MainActivity
import com.alletia.clubin.R
import com.alletia.clubin.account.dialogMessage
import com.alletia.clubin.account.dismissShown
import com.alletia.clubin.account.logIn
import com.alletia.clubin.account.tap
import com.alletia.clubin.account.type
import com.alletia.clubin.account.waitFor
import com.alletia.clubin.fragments.CampusMenuFragment
import com.alletia.clubin.fragments.CampusRegisterFragment
import com.alletia.clubin.helpers.ClubinPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The campus from the side menu: the code is checked by the server, then each section lists and opens its items. */
class CampusTest : StandInsTest() {

    /**
     * The fragment shown in the main screen's content area, or null.
     */
    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(com.alletia.sbaseobjects.R.id.fragmentContent)

    /** Opens a section of the campus menu, taps its item that shows [item] and gives the detail screen. */
    private fun MainActivity.openItem(section: Int, item: String?): Activity {
        // The section tap starts a new screen; nextScreen builds it.
        screen()!!.requireView().tapWhenShown(getString(section))
        val list = nextScreen(this)
        if (item != null) list.tapWhenShown(item) else {
            // the photos show no text: the first picture
            val grid = list.findViewById<RecyclerView>(R.id.list)
            // Waits for child 1 and taps its image, since the grid's cells have no text to find.
            waitFor { grid.getChildAt(1) != null }
            grid.getChildAt(1).findViewById<View>(R.id.image).performClick()
        }
        // The detail screen the item's tap started.
        return nextScreen(list)
    }

    @Test
    fun aWrongCodeIsRefusedARightOneOpensTheSections() {
        logIn("secret1")
        withMainActivity { main ->
            // the home first: it reports an error when another screen replaces it while it loads
            waitFor { main.shownTexts().contains("Victoria davant el Riberes") }
            main.menuBinding.campus.performClick()
            waitFor { main.screen() is CampusRegisterFragment }

            // The server decides; its refusal text is shown.
            main.type(R.id.registerCode, "WRONG")
            main.tap(R.id.action)
            assertEquals("The campus code is not valid", dialogMessage())
            ShadowDialog.getLatestDialog().dismissShown()

            // The spaces around the code are trimmed: it is stored as "NADAL26".
            main.type(R.id.registerCode, " NADAL26 ")
            main.tap(R.id.action)
            waitFor { main.screen() is CampusMenuFragment }
            assertEquals("NADAL26", ClubinPreferences.campusCode)

            // the menus' screen lists the menus stored before it opened: the first visit stores them
            main.screen()!!.requireView().tapWhenShown(main.getString(R.string.campus_menu_menus))
            val menus = nextScreen(main)
            // The first visit must finish refreshing, so the menus are stored before openItem
            // opens the section again.
            waitFor { !menus.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing }
            // Opens the menus section a second time, now from the stored menus.
            val menu = main.openItem(R.string.campus_menu_menus, "Dinar")
            waitFor { menu.shownTexts().contains("Macarrons") }
            val news = main.openItem(R.string.campus_menu_news, "Primer dia")
            waitFor { news.shownTexts().contains("Tot be") }
            val activity = main.openItem(R.string.campus_menu_activities, "Tir")
            waitFor { activity.shownTexts().contains("Concurs de triples") }
            // the picture's screen finds it in the stored days (it hides its share button then)
            val photo = main.openItem(R.string.campus_menu_photos, null)
            waitFor { photo.findViewById<View>(R.id.share).visibility == View.GONE }
            // The photo screen stays open.
            assertFalse(photo.isFinishing)
        }
    }

    @Test
    fun aStoredCodeTheServerNoLongerTakesLeadsBackToRegistering() {
        logIn("secret1")
        // Stored directly, before the main screen opens.
        ClubinPreferences.campusCode = "ESTIU25"
        withMainActivity { main ->
            main.openCampus()
            waitFor { main.screen() is CampusRegisterFragment }
            // The refused code is cleared, not kept.
            assertNull(ClubinPreferences.campusCode)
        }
    }
}
