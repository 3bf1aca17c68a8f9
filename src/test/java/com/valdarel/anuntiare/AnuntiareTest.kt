/*
 * Sets up the push library against a local `AnuntiareBackend` before each test, with lambdas that
 * record every notification tap and silent action in `clicks`. The tests register a device token
 * with and without user data, set and clear topics, and page the notification list and its unread
 * count. They also check that the list screen shows in Compose and that `FirebasePushService`
 * turns incoming data into notifications or silent actions. `awaitMain` pumps the main looper,
 * because results of calls that take callbacks arrive there.
 */
package com.valdarel.anuntiare

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alletia.clubin.rearmComposeDispatcher
import com.alletia.tools.UiText
import com.google.firebase.messaging.RemoteMessage
import com.valdarel.anuntiare.backend.AnuntiareBackend
import com.valdarel.anuntiare.datamanager.NotificationListRequest
import com.valdarel.anuntiare.datamanager.getNotificationList
import com.valdarel.anuntiare.datamanager.getService
import com.valdarel.anuntiare.datamanager.model.AnuntiareTopic
import com.valdarel.anuntiare.datamanager.setDeviceToken
import com.valdarel.anuntiare.datamanager.setDeviceTopics
import com.valdarel.anuntiare.datamanager.unregisterUser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Anuntiare (push: token, topics, inbox, incoming pushes) against the platform's stand-in (stubs/). */
@RunWith(RobolectricTestRunner::class)
class AnuntiareTest {
    /**
     * An empty Compose rule launches no activity of its own, so the list test can start one with
     * `ActivityScenario`.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var backend: AnuntiareBackend
    /**
     * Each entry records either a notification's tap intent (code and value) or a silent action
     * (code, value and title).
     */
    private val clicks = mutableListOf<List<String>>()

    @Before
    fun setUp() {
        backend = AnuntiareBackend()
        // Set before any call, so the library's service uses this test's back end.
        System.setProperty(Anuntiare.BASE_URL_PROPERTY, backend.baseUrl)
        // as ClubinApplication sets it up; its token request stores the FCM stand-in's token
        Anuntiare.setup(
            projectName = "clubin", appName = "Clubin", getApplicationContext = { context },
            getLanguage = { "ca" }, currentAppVersion = "2.2.67",
            createNotificationPendingIntent = { c, code, value ->
                clicks += listOf("tap", code, value)
                PendingIntent.getActivity(c, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
            },
            handleNotificationClick = { _, code, value, title -> clicks += listOf("silent", code, value, title) },
            isSilentNotificationAction = { _, code, _ -> code == "refresh" }
        )
        // an earlier test can leave the main choreographer and Compose's dispatcher stalled
        rearmComposeDispatcher()
    }

    @After
    fun tearDown() {
        // The property is cleared before the back end stops.
        System.clearProperty(Anuntiare.BASE_URL_PROPERTY)
        backend.stop()
    }

    /**
     * Polls every 10 ms for up to 10,000 ms, idling the main looper each time, then fails the test
     * if the condition still does not hold.
     */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun registersTheDeviceTokenWithoutAndWithALoggedInUser() = runBlocking {
        // The blank name, surname and email register the device anonymously, keyed by its token.
        setDeviceToken("", "", "", deviceToken = "token-1").join()
        val anonymous = backend.devices.getValue("token-1")
        assertEquals("" to "android", anonymous.text("email") to anonymous.text("platform"))

        // after log in: same device, the token stored before
        setDeviceToken("Ana", "Puig", "ana@club.cat").join()
        val user = backend.devices.getValue("token-1")
        // The second call fills in the user's data and the app version given to setup.
        assertEquals(listOf("Ana", "Puig", "ana@club.cat", "2.2.67"), listOf("name", "surname", "email", "appVersion").map(user::text))
        // Still one device, because the token was reused rather than a new one added.
        assertEquals(1, backend.devices.size)
    }

    @Test
    fun topicsNeedARegisteredDeviceAndUnregisteringClearsThem() {
        val results = mutableListOf<Pair<Boolean, UiText>>()
        // The back end does not know this token, so the topics call must fail.
        AnuntiarePreferences.fcmToken = "unknown"
        setDeviceTopics(listOf(listOf(AnuntiareTopic(1, "seniors")))) { ok, message -> results += ok to message }
        // Only one callback is waited for before the message is checked.
        awaitMain { results.size == 1 }
        // the platform's own message wins over the default one
        assertEquals(false to UiText.Raw("Unknown device"), results[0])

        // Registering the device lets the next topics call succeed.
        runBlocking { setDeviceToken(deviceToken = "token-2").join() }
        // The topics come as a list of lists, and the back end stores their names as one set.
        setDeviceTopics(listOf(listOf(AnuntiareTopic(1, "seniors"), AnuntiareTopic(2, "base")))) { ok, message -> results += ok to message }
        awaitMain { results.size == 2 }
        assertTrue(results[1].first)
        assertEquals(setOf("seniors", "base"), backend.devices.getValue("token-2").topics)

        unregisterUser { ok, message -> results += ok to message }
        awaitMain { results.size == 3 }
        // Unregistering leaves the device with no topics.
        assertEquals(emptySet<String>(), backend.devices.getValue("token-2").topics)
    }

    @Test
    fun fetchesAndShowsTheNotificationListWithItsUnreadCount() {
        backend.send("Match day", "Tonight at 20:00")
        // This push goes only to the "seniors" topic, which the device registered below does not
        // have.
        backend.send("Seniors only", "Training moved", topic = "seniors")
        backend.send("New kit", "In the shop", url = "https://shop.example/kit")
        runBlocking {
            AnuntiarePreferences.fcmToken = "nobody"
            // an error reads as an empty list
            assertEquals(emptyList<Any>(), getNotificationList(-1))
            setDeviceToken(deviceToken = "token-3").join()
            val first = getService().notificationList(NotificationListRequest()).body()!!
            // Three pushes were sent and one is topic-only, so 2 are listed, newest first, and
            // both are unread.
            assertEquals(listOf("New kit", "Match day"), first.pushes!!.map { it.title })
            assertEquals(2, first.unreadPushes)
            backend.send("Tickets", "On sale")
            // After the first fetch, only the newly sent push counts as unread.
            assertEquals(1, getService().notificationList(NotificationListRequest()).body()!!.unreadPushes)
            // the page after an id holds the older ones
            assertEquals(listOf("Match day"), getNotificationList(first.pushes!![0].id.toInt()).map { it.title })
        }
        ActivityScenario.launch(NotificationListActivity::class.java).use {
            // The screen fetches the list itself, so the test waits for the newest push to appear.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Tickets").fetchSemanticsNodes().isNotEmpty() }
            // "Match day" appears exactly once, so the list holds no duplicate entries.
            assertEquals(1, compose.onAllNodesWithText("Match day").fetchSemanticsNodes().size)
        }
    }

    @Test
    fun incomingPushesReadTheirPayloadKeysAndRouteByCode() {
        // The service is created through Robolectric, so `onMessageReceived` can be called
        // directly.
        val service = Robolectric.setupService(FirebasePushService::class.java)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        fun receive(vararg data: Pair<String, String>) =
            service.onMessageReceived(RemoteMessage.Builder("clubin").setData(mapOf(*data)).build())

        // "body" stands in for "message", "url" for "strValue"; the tap intent gets code and value
        receive("strCode" to "webview", "url" to "https://club.example/a", "title" to "News", "body" to "Read it")
        // Exactly one notification is posted, with the title and text read from the payload keys.
        val shown = notifications.allNotifications.single()
        assertEquals("News" to "Read it", shown.extras.getString("android.title") to shown.extras.getString("android.text"))
        // The tap intent is built from the code and value.
        assertEquals(listOf("tap", "webview", "https://club.example/a"), clicks.single())

        // a silent code is handled at once and shows nothing; the title defaults to the app name
        receive("strCode" to "refresh", "strValue" to "7")
        assertEquals(listOf("silent", "refresh", "7", "Clubin"), clicks.last())

        Anuntiare.setPushEnabled(false)
        // With push turned off, this message is dropped.
        receive("strCode" to "webview", "title" to "Hidden")
        Anuntiare.setPushEnabled(true)
        // Turning push back on does not bring the dropped message back, so there is still one
        // notification.
        assertEquals(1, notifications.allNotifications.size)

        // a later push, which a new instance of the service handles, adds to the one shown
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        Robolectric.setupService(FirebasePushService::class.java)
            .onMessageReceived(RemoteMessage.Builder("clubin").setData(mapOf("strCode" to "webview", "title" to "Later")).build())
        // The later notification is added next to the first rather than replacing it.
        assertEquals(2, notifications.allNotifications.size)
    }
}
