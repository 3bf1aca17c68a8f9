package com.alletia.clubin.datamanager

import android.os.Looper
import com.alletia.clubin.backend.ClubinBackend
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.room.ClubinDatabase
import com.valdarel.anuntiare.Anuntiare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The datamanager's jobs through its public calls, against the club API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubinApplication::class)
class ClubinDatamanagerTest {

    private lateinit var server: ClubinBackend

    @Before
    fun start() {
        server = ClubinBackend(0)
        System.setProperty(ClubinDatamanager.BASE_URL_PROPERTY, server.baseUrl)
        System.setProperty(ClubinDatamanager.CMS_URL_PROPERTY, server.baseUrl)
        System.setProperty(Anuntiare.BASE_URL_PROPERTY, server.baseUrl)
    }

    @After
    fun stop() = server.stop()

    /** Runs a call whose answer comes on the main looper; gives what it reported. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // NONE marks "no answer yet", because a callback may report null itself and null could not
        // tell the two cases apart.
        var result: Any? = NONE
        call { result = it }
        // The wait is bounded: with an answer after about 300 ms the loop runs roughly thirty
        // rounds, and with none it ends after ten seconds and the assertion below fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (result === NONE && System.currentTimeMillis() < deadline) {
            // idle() runs the tasks already queued on the main looper, where the callback is
            // posted; the sleep gives the network threads time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer", result !== NONE)
        // The cast is unchecked, so a callback that reported a value of another type fails only
        // where the caller uses it.
        @Suppress("UNCHECKED_CAST") return result as T
    }

    private fun login(password: String) = await<Pair<Boolean, String>> { done ->
        ClubinDatamanager.login("anna@example.org", password) { ok, message -> done(ok to message) }
    }

    @Test
    fun loginStoresTokenAndUserAndAWrongPasswordIsRefused() {
        val (refused, message) = login("wrong")
        assertFalse(refused)
        assertEquals("Wrong e-mail or password", message)
        assertFalse(ClubinPreferences.isLoggedIn)

        assertTrue(login("secret1").first)
        assertTrue(ClubinPreferences.isLoggedIn)
        assertEquals("anna@example.org", ClubinPreferences.user.mail)
    }

    @Test
    fun homeFillsTheTablesTheHomeScreenReads() {
        assertTrue(await<Boolean> { done -> ClubinDatamanager.home { ok, _ -> done(ok) } })
        runBlocking(Dispatchers.IO) {
            assertTrue(ClubinDatabase.db.bannersDao().getAll().isNotEmpty())
            // Exactly one stored match must be flagged as the last one.
            assertEquals(1, ClubinDatabase.db.matchDao().getAll().count { it.isLastMatch })
        }
    }

    @Test
    fun aTokenTheServerDidNotGiveLogsOut() {
        assertTrue(login("secret1").first)
        ClubinPreferences.token = "not-a-token"
        val ok = await<Boolean> { done -> ClubinDatamanager.userProfile { ok, _ -> done(ok) } }
        assertFalse(ok)
        assertFalse(ClubinPreferences.isLoggedIn)
    }

    private companion object {
        val NONE = Any()
    }
}
