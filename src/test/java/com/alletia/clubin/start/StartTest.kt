package com.alletia.clubin.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alletia.clubin.MainActivity
import com.alletia.clubin.R
import com.alletia.clubin.StandIns
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.helpers.ClubinPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The program's start: the launcher inside ClubinApplication, against the stand-ins of stubs/. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubinApplication::class)
class StartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandIns.start()
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> listOf()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun launcherShowsTheHomeAndTheMenuWithTheServersFlags() {
        // a flag the server turned off before; its home answer turns it on again
        ClubinPreferences.isCampusActived = false
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<ViewGroup>(R.id.list_banners_linear_layout)
        idleUntil { list != null && list.texts().contains("Victoria davant el Riberes") }

        // the home: the top banner, the last news and the shop row of the club's data
        val home = list.texts()
        assertTrue(home.toString(), home.containsAll(listOf("Fes-te soci", "Victoria davant el Riberes")))
        // the splash goes 750 ms after the menu is set up, however fast the home came
        idleUntil { activity.binding.splashImage.visibility == View.GONE }
        assertEquals(View.GONE, activity.binding.splashImage.visibility)

        activity.toggleMenu()
        idleUntil { activity.menuBinding.titleMenuMen.text == "Masculi" }
        with(activity.menuBinding) {
            assertEquals("v.2.2.67", version.text.toString())
            assertEquals(View.VISIBLE, campus.visibility)
            assertEquals("Femeni", titleMenuWomen.text.toString())
            assertEquals(listOf("Junior A"), wsSideMenuContainer.texts())
        }
    }
}
