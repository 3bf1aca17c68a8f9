package com.alletia.clubin.content

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.MainActivity
import com.alletia.clubin.R
import com.alletia.clubin.StandIns
import com.alletia.clubin.rearmComposeDispatcher
import com.alletia.clubin.activities.WelcomeActivity
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.room.ClubinDatabase
import com.valdarel.anuntiare.Anuntiare
import com.valdarel.anuntiare.AnuntiarePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The side menu's content options, opened through MainActivity.selectOption against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubinApplication::class)
class MenuScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            StandIns.start()
            // a test class run before may have pointed the app at a server of its own
            System.setProperty(ClubinDatamanager.BASE_URL_PROPERTY, StandIns.club.baseUrl)
            System.setProperty(Anuntiare.BASE_URL_PROPERTY, StandIns.push.baseUrl)
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** The visible texts of views and Compose nodes. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun View.texts(): List<String> {
        if (visibility != View.VISIBLE) return listOf()
        val own = when (this) {
            is TextView -> listOf(text.toString())
            // Robolectric draws no frames: measure what the composition added since the last layout
            is ViewRootForTest -> measureAndLayoutForTest().let { semanticsOwner.unmergedRootSemanticsNode.texts() }
            else -> listOf()
        }
        return own + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOf()
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    private fun MainActivity.screen(): View? = content()?.view

    private fun MainActivity.content() = supportFragmentManager.findFragmentById(com.alletia.sbaseobjects.R.id.fragmentContent)

    /** Opens the option's screen in a new MainActivity and waits until it stands in the content. */
    private fun open(option: MainActivity.() -> View): MainActivity {
        rearmComposeDispatcher()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
            val before = content()
            selectOption(option())
            idleUntil { content() != before && content()?.view != null }
        }
    }

    private fun MainActivity.assertShows(vararg texts: String) {
        idleUntil { screen()?.texts().orEmpty().containsAll(texts.toList()) }
        val shown = screen()?.texts().orEmpty()
        assertTrue(shown.toString(), shown.containsAll(texts.toList()))
    }

    @Test
    fun newsListsTheServersNews() {
        val activity = open { menuBinding.news }
        activity.assertShows("Victoria davant el Riberes", "Obert el campus de Nadal")
    }

    @Test
    fun videosAreForUsersAndListTheServersCategories() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.menuBinding.videos.performClick()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        var loggedIn: Boolean? = null
        ClubinDatamanager.login("anna@example.org", "secret1") { ok, _ -> loggedIn = ok }
        idleUntil { loggedIn != null }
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
        idleUntil { shadowOf(webView).lastLoadedUrl == "https://instagram.example/clubin" }
        assertEquals("https://instagram.example/clubin", shadowOf(webView).lastLoadedUrl)
    }

    // in a sandbox of its own: after the other screens of this class its list is not recomposed
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        idleUntil { StandIns.push.devices.containsKey(AnuntiarePreferences.fcmToken) }
        val activity = open { menuBinding.notifications }
        activity.assertShows("Entrades a la venda", "Ja pots comprar les del derbi")
        val stored = runBlocking(Dispatchers.IO) { ClubinDatabase.db.anuntiareNotificationDao().getLatestDateTime() }
        assertTrue(stored.isNullOrEmpty().not())
    }
}
