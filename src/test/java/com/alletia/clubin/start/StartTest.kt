package com.alletia.clubin.start

import android.view.View
import android.view.ViewGroup
import com.alletia.clubin.MainActivity
import com.alletia.clubin.R
import com.alletia.clubin.account.waitFor
import com.alletia.clubin.campus.StandInsTest
import com.alletia.clubin.campus.show
import com.alletia.clubin.campus.shownTexts
import com.alletia.clubin.helpers.ClubinPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The program's start: the launcher inside ClubinApplication, against the stand-ins of stubs/. */
class StartTest : StandInsTest() {

    @Test
    fun launcherShowsTheHomeAndTheMenuWithTheServersFlags() {
        // a flag the server turned off before; its home answer turns it on again
        ClubinPreferences.isCampusActived = false
        // Set before the launch, so only the home answer can turn the flag back on.
        val activity = show(MainActivity::class.java)
        // the home's list stands in the content once the menu's setup has opened it
        fun list() = activity.findViewById<ViewGroup>(R.id.list_banners_linear_layout)
        // the splash goes 750 ms after the menu's setup, which may come after the home's data
        waitFor({ list()?.shownTexts() to activity.binding.splashImage.visibility }) { list()?.shownTexts().orEmpty().contains("Victoria davant el Riberes") && activity.binding.splashImage.visibility == View.GONE }

        // the home: the top banner, the last news and the shop row of the club's data
        val home = list().shownTexts()
        // The message is the shown list, so a failure prints what the home held.
        assertTrue(home.toString(), home.containsAll(listOf("Fes-te soci", "Victoria davant el Riberes")))
        assertEquals(View.GONE, activity.binding.splashImage.visibility)

        activity.toggleMenu()
        // The menu is filled from the club's data, so its title is awaited before it is read.
        waitFor { activity.menuBinding.titleMenuMen.text == "Masculi" }
        with(activity.menuBinding) {
            assertEquals("v.2.2.67", version.text.toString())
            // Visible again because the home answer turned the flag on.
            assertEquals(View.VISIBLE, campus.visibility)
            assertEquals("Femeni", titleMenuWomen.text.toString())
            assertEquals(listOf("Junior A"), wsSideMenuContainer.shownTexts())
        }
    }
}
