/*
 * Opens each content option of MainActivity's side menu and checks what its screen shows once the
 * test servers' data has arrived. open builds a fresh MainActivity, selects the option and waits
 * until a new fragment with a view stands in fragmentContent. assertShows then polls that
 * fragment's shown texts. The inbox tests first send a push and wait until the push server knows
 * the device's token, so the inbox has something to list. The last test feeds messages straight to
 * the push service and reads back the notifications it posts.
 */
package com.alletia.clubin.content

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.MainActivity
import com.alletia.clubin.R
import com.alletia.clubin.account.logIn
import com.alletia.clubin.account.waitFor
import com.alletia.clubin.campus.StandInsTest
import com.alletia.clubin.campus.nextScreen
import com.alletia.clubin.campus.recreate
import com.alletia.clubin.campus.show
import com.alletia.clubin.campus.shownTexts
import com.alletia.clubin.campus.tapWhenShown
import com.alletia.clubin.StandIns
import com.alletia.clubin.activities.WebViewActivity
import com.alletia.clubin.activities.WelcomeActivity
import com.alletia.clubin.fragments.StartFragment
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.room.ClubinDatabase
import com.google.firebase.messaging.RemoteMessage
import com.valdarel.anuntiare.AnuntiarePreferences
import com.valdarel.anuntiare.FirebasePushService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The side menu's content options, opened through MainActivity.selectOption against the stand-ins. */
class MenuScreensTest : StandInsTest() {

    /**
     * Null until a fragment stands in the content area and has created its view.
     */
    private fun MainActivity.screen(): View? = content()?.view

    /**
     * The content area's id comes from another module's R.
     */
    private fun MainActivity.content() = supportFragmentManager.findFragmentById(com.alletia.sbaseobjects.R.id.fragmentContent)

    /** Opens the option's screen in a new MainActivity and waits until it stands in the content. */
    private fun open(option: MainActivity.() -> View): MainActivity {
        return show(MainActivity::class.java).apply {
            // It is taken before selecting, so the wait below notices a replacement even when a
            // fragment was already shown.
            val before = content()
            selectOption(option())
            // Also waiting for the view skips a fragment that is committed but not yet created.
            waitFor { content() != before && content()?.view != null }
        }
    }

    private fun MainActivity.assertShows(vararg texts: String) {
        // containsAll needs every given text, in any order and among any others.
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
        // Without a session, the videos option starts WelcomeActivity instead of opening.
        activity.menuBinding.videos.performClick()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        logIn("secret1")
        // After the log in, the same activity opens the videos screen.
        activity.menuBinding.videos.performClick()
        // the category row and the promoted video above the rows
        activity.assertShows("Resums", "Resum Jornada 11")
    }

    @Test
    fun shopListsItsProducts() {
        val activity = open { menuBinding.shop }
        activity.assertShows("Camiseta Nike Erned LeBron James")
        // The adapter's count covers every product, including rows not laid out on screen.
        assertEquals(7, activity.screen()!!.findViewById<RecyclerView>(R.id.shop_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun socialNetworksShowTheFirstNetworksPage() {
        val activity = open { menuBinding.socialNetworks }
        activity.assertShows("Instagram")
        val webView = activity.screen()!!.findViewById<WebView>(R.id.webview)
        // The page loads only after the networks arrive, so it is polled; the assert below gives a
        // readable failure.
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
        // The sponsors page loads menu_sponsors_url straight away, so there is no wait.
        assertEquals(activity.getString(R.string.menu_sponsors_url), shadowOf(webView).lastLoadedUrl)

        // made anew, as on a rotation, the launcher opens its start again
        val again = recreate(activity)
        // After recreation the content is StartFragment, not the sponsors page.
        waitFor { again.content() is StartFragment }
    }

    @Test
    fun inboxListsThePlatformsNotificationsAndStoresThem() {
        StandIns.push.send("Entrades a la venda", "Ja pots comprar les del derbi")
        // The push reaches the inbox only once the device's FCM token is registered with the push
        // server.
        waitFor { StandIns.push.devices.containsKey(AnuntiarePreferences.fcmToken) }
        val activity = open { menuBinding.notifications }
        activity.assertShows("Entrades a la venda", "Ja pots comprar les del derbi")
        // Room refuses the main thread, so the read runs on the IO dispatcher.
        val stored = runBlocking(Dispatchers.IO) { ClubinDatabase.db.anuntiareNotificationDao().getLatestDateTime() }
        // A stored latest date shows that the notification reached the database as well.
        assertTrue(stored.isNullOrEmpty().not())

        // made anew, as on a rotation, the launcher opens its start again
        val again = recreate(activity)
        waitFor { again.content() is StartFragment }
    }

    @Test
    fun anInboxLinkOpensItsPage() {
        StandIns.push.send("Nova samarreta", "Ja a la botiga", url = "https://shop.example/samarreta")
        waitFor { StandIns.push.devices.containsKey(AnuntiarePreferences.fcmToken) }
        val activity = open { menuBinding.notifications }
        // The link's own text is what gets tapped.
        activity.screen()!!.tapWhenShown("https://shop.example/samarreta")
        val page = nextScreen(activity)
        assertEquals("https://shop.example/samarreta", (page as WebViewActivity).url)
    }

    @Test
    fun eachNotificationOpensItsOwnTarget() {
        // The service is built by Robolectric, so onMessageReceived runs on a created service, as
        // the system would call it.
        val service = Robolectric.setupService(FirebasePushService::class.java)
        fun receive(vararg data: Pair<String, String>) =
            service.onMessageReceived(RemoteMessage.Builder("clubin").setData(mapOf(*data)).build())
        // a coach's chat push, then one of a code the app does not know
        receive("strCode" to "teamchatplayer", "strValue" to """{"id": 301, "url": "https://club.example/xat"}""", "title" to "Entrenador")
        receive("strCode" to "resultats", "strValue" to "7", "title" to "Resultats")
        // Maps each posted notification's title to the intent that a tap on it would fire.
        val targets = shadowOf(ClubinApplication.app.getSystemService(NotificationManager::class.java)).allNotifications
            .associate { it.extras.getString(Notification.EXTRA_TITLE) to shadowOf(it.contentIntent).savedIntent }
        // each its own: the player's id and no code, the code and no player
        fun Intent.target() = getIntExtra("INITIAL_SELECTED_PLAYER_ID", -1) to getStringExtra("code")
        // The chat push carries player id 301 from its JSON value and no code.
        assertEquals(301 to null, targets.getValue("Entrenador").target())
        // The unknown code gets the default -1 for the player and keeps "resultats" as its code.
        assertEquals(-1 to "resultats", targets.getValue("Resultats").target())
    }
}
