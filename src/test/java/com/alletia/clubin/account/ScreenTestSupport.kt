package com.alletia.clubin.account

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alletia.clubin.MainActivity
import com.alletia.clubin.R
import com.alletia.clubin.backend.ClubinBackend
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.rearmComposeDispatcher
import com.valdarel.anuntiare.Anuntiare
import com.valdarel.anuntiare.backend.AnuntiareBackend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The club API's and the push platform's stand-ins for one test, and the waits the screens need. */
class Servers : AutoCloseable {
    val club = ClubinBackend(0)
    private val push = AnuntiareBackend()

    init {
        // The API and the CMS share one club server; set here, before any test code calls the app.
        System.setProperty(ClubinDatamanager.BASE_URL_PROPERTY, club.baseUrl)
        System.setProperty(ClubinDatamanager.CMS_URL_PROPERTY, club.baseUrl)
        System.setProperty(Anuntiare.BASE_URL_PROPERTY, push.baseUrl)
        // Every test starts logged out.
        ClubinPreferences.logout()
        // an earlier test can leave the main choreographer and Compose's dispatcher stalled
        rearmComposeDispatcher()
    }

    override fun close() {
        // Both servers stop, so the next test's servers start clean.
        club.stop()
        push.stop()
    }
}

/** Runs the main looper (replies, animations) until [done] holds, for at most 15 seconds; [shown] tells what showed instead. */
fun waitFor(shown: () -> Any? = { "" }, done: () -> Boolean) {
    // Wall clock time: 15 seconds however far the looper's clock is moved.
    val deadline = System.currentTimeMillis() + 15_000
    while (!done()) {
        // shown() is called only when the wait times out, to say what was on screen.
        check(System.currentTimeMillis() < deadline) { "timed out ${shown()}" }
        // Moves the looper's clock on 50 ms per turn for posted work and animations; the sleep
        // gives the server and network threads real time to reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** The message of the dialog on screen, once one is showing. */
fun dialogMessage(): String {
    // Waits for a showing dialog, so after dismissShown only a new one satisfies it.
    waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
}

/**
 * Idling runs the dismissal's pending messages, so the dialog no longer counts as showing.
 */
fun Dialog.dismissShown() { dismiss(); shadowOf(Looper.getMainLooper()).idle() }

fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

/** Taps the view [id] once the screen shows it (some screens set their layout when their data arrives). */
fun Activity.tap(id: Int) {
    waitFor { findViewById<View>(id) != null }
    findViewById<View>(id).performClick()
}

fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

/** Logs the stand-in's user in through the app's own call. */
fun logIn(password: String) {
    var answered: Boolean? = null
    ClubinDatamanager.login("anna@example.org", password) { ok, _ -> answered = ok }
    waitFor { answered != null }
    // Both the callback's answer and the stored session must hold.
    check(answered == true && ClubinPreferences.isLoggedIn) { "log in refused" }
}

/** The launcher, once its home has loaded. */
fun startMain(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Banners in the home list mark the home as loaded.
    waitFor { (activity.findViewById<ViewGroup>(R.id.list_banners_linear_layout)?.childCount ?: 0) > 0 }
    return activity
}
