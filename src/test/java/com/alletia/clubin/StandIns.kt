package com.alletia.clubin

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.alletia.clubin.backend.ClubinBackend
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.schat.ChatManager
import com.quasatia.backend.QuasatiaBackend
import com.quasatia.sdk.utils.HttpClient
import com.valdarel.anuntiare.Anuntiare
import com.valdarel.anuntiare.backend.AnuntiareBackend
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.coroutines.ContinuationInterceptor

/**
 * The stand-ins of stubs/ that ClubinApplication and the screens talk to, started once and set as
 * the base URLs (call it from @BeforeClass, before Robolectric creates the application).
 */
object StandIns {
    lateinit var club: ClubinBackend
    lateinit var push: AnuntiareBackend
    lateinit var quasatia: QuasatiaBackend

    /**
     * This can be called from every test class: the servers start once, and the properties are set
     * on each call.
     */
    fun start() {
        // the servers once; the URLs each time, as other tests point them at servers of their own
        if (!::club.isInitialized) {
            club = ClubinBackend(0)
            push = AnuntiareBackend()
            quasatia = QuasatiaBackend(0)
        }
        // set again each time: a test in between may have pointed the app elsewhere
        System.setProperty(ClubinDatamanager.BASE_URL_PROPERTY, club.baseUrl)
        System.setProperty(ClubinDatamanager.CMS_URL_PROPERTY, club.baseUrl)
        System.setProperty(Anuntiare.BASE_URL_PROPERTY, push.baseUrl)
        System.setProperty(HttpClient.BASE_URL_PROPERTY, quasatia.baseUrl)
        // the chat connects only when a room opens
        System.setProperty(ChatManager.BASE_URL_PROPERTY, "http://127.0.0.1:9")
    }
}

/** A day of the club stand-in's data file as the stand-in moves it: by the days from its _dataDay (14 December 2026) to today. */
fun standInDay(year: Int, month: Int, day: Int): LocalDate =
    LocalDate.of(year, month, day).plusDays(ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 14), LocalDate.now()))

/**
 * Compose's main-thread dispatcher is one per sandbox. A test before this one can end while it
 * waits for its looper message and its frame, which Robolectric then drops with that test's looper
 * and choreographer: it never dispatches again, the global snapshot is never applied and nothing
 * recomposes. Its callback is posted again to both, which runs what it holds and clears its flags.
 * The main choreographer is one per sandbox too: a frame asked for from another thread (an ended
 * test's coroutine resuming into that dispatcher) after Robolectric resets the choreographer and
 * before it clears the looper's queue leaves it marked as scheduled with its vsync message dropped.
 * No frame comes again, no window is laid out, and the sync barrier of a window's first layout holds
 * back every message of the main looper (a fragment never commits). The mark is cleared first.
 */
fun rearmComposeDispatcher() {
    // The mark is cleared before posting, so postFrameCallback below schedules a fresh vsync
    // instead of counting on the dropped one.
    Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }
        .setBoolean(Choreographer.getInstance(), false)
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    // These are private fields read by reflection. If a platform or Compose release renames
    // mFrameScheduled or dispatchCallback, this throws NoSuchFieldException.
    val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
    // One object serves as both Runnable and FrameCallback, hence the two casts.
    Handler(Looper.getMainLooper()).post(callback as Runnable)
    dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    // Runs what is now due on the main looper before the caller goes on.
    shadowOf(Looper.getMainLooper()).idle()
}
