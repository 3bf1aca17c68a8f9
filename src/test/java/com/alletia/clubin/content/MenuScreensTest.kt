package com.alletia.clubin.content

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.MainActivity
import com.alletia.clubin.R
import com.alletia.clubin.account.logIn
import com.alletia.clubin.account.waitFor
import com.alletia.clubin.campus.StandInsTest
import com.alletia.clubin.campus.show
import com.alletia.clubin.campus.shownTexts
import com.alletia.clubin.StandIns
import com.alletia.clubin.activities.WelcomeActivity
import com.alletia.clubin.room.ClubinDatabase
import com.valdarel.anuntiare.AnuntiarePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The side menu's content options, opened through MainActivity.selectOption against the stand-ins. */
class MenuScreensTest : StandInsTest() {

    private fun MainActivity.screen(): View? = content()?.view

    private fun MainActivity.content() = supportFragmentManager.findFragmentById(com.alletia.sbaseobjects.R.id.fragmentContent)

    /** Opens the option's screen in a new MainActivity and waits until it stands in the content. */
    private fun open(option: MainActivity.() -> View): MainActivity {
        return show(MainActivity::class.java).apply {
            val before = content()
            selectOption(option())
            waitFor { content() != before && content()?.view != null }
        }
    }

    private fun MainActivity.assertShows(vararg texts: String) {
        waitFor({ screen()?.shownTexts() }) { screen()?.shownTexts().orEmpty().containsAll(texts.toList()) }
    }

    @Test
    fun newsListsTheServersNews() {
        val activity = open { menuBinding.news }
        activity.assertShows("Victoria davant el Riberes", "Obert el campus de Nadal")
    }

    @Test
    fun videosAreForUsersAndListTheServersCategories() {
        val activity = show(MainActivity::class.java)
        activity.menuBinding.videos.performClick()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        logIn("secret1")
        activity.menuBinding.videos.performClick()
        // the category row and the promoted video above the rows
        activity.assertShows("Resums", "Resum Jornada 11")
    }

    @Test
    fun shopListsItsProducts() {
        val activity = open { menuBinding.shop }
        activity.assertShows("Camiseta Nike Erned LeBron James")
        assertEquals(7, activity.screen()!!.findViewById<RecyclerView>(R.id.shop_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun socialNetworksShowTheFirstNetworksPage() {
        val activity = open { menuBinding.socialNetworks }
        activity.assertShows("Instagram")
        val webView = activity.screen()!!.findViewById<WebView>(R.id.webview)
        waitFor { shadowOf(webView).lastLoadedUrl == "https://instagram.example/clubin" }
        assertEquals("https://instagram.example/clubin", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun clubCompaniesListTheServersCompanies() {
        val activity = open { menuBinding.clubEmpreses }
        activity.assertShows("Forn Pou")
    }

    @Test
    fun sponsorsOpensTheirPage() {
        val activity = open { menuBinding.sponsors }
        val webView = activity.screen()!!.findViewById<WebView>(R.id.webview)
        assertEquals(activity.getString(R.string.menu_sponsors_url), shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun inboxListsThePlatformsNotificationsAndStoresThem() {
        StandIns.push.send("Entrades a la venda", "Ja pots comprar les del derbi")
        waitFor { StandIns.push.devices.containsKey(AnuntiarePreferences.fcmToken) }
        val activity = open { menuBinding.notifications }
        activity.assertShows("Entrades a la venda", "Ja pots comprar les del derbi")
        val stored = runBlocking(Dispatchers.IO) { ClubinDatabase.db.anuntiareNotificationDao().getLatestDateTime() }
        assertTrue(stored.isNullOrEmpty().not())
    }
}
