package com.alletia.clubin.campus

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alletia.clubin.MainActivity
import com.alletia.clubin.StandIns
import com.alletia.clubin.account.waitFor
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.rearmComposeDispatcher
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** A test of the app's screens inside ClubinApplication, against the stand-ins of stubs/. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubinApplication::class)
abstract class StandInsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandIns.start()
    }

    @Before
    fun cleanStart() {
        // the preferences are the sandbox's: an earlier test's session would stay
        ClubinPreferences.logout()
        rearmComposeDispatcher()
    }

    @After
    fun endScreens() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }
}

/** The launcher's screen for [use] (ended with the test: a composition left running keeps the next test's from recomposing). */
fun withMainActivity(use: (MainActivity) -> Unit) = use(show(MainActivity::class.java))

/** The texts a screen shows, of views and of Compose nodes. */
@OptIn(ExperimentalComposeUiApi::class)
fun View.shownTexts(): List<String> = when {
    visibility != View.VISIBLE -> listOf()
    this is TextView -> listOf(text.toString())
    // Robolectric draws no frames: measure what the composition added since the last layout
    this is ViewRootForTest -> measureAndLayoutForTest().let { semanticsOwner.unmergedRootSemanticsNode.texts() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> listOf()
}

private fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

fun Activity.shownTexts() = window.decorView.shownTexts()

/** Taps what shows [text] (the view or Compose node, or the nearest one above it that takes clicks). */
fun View.tapText(text: String): Boolean {
    if (visibility != View.VISIBLE) return false
    if (this is TextView && this.text.toString() == text) {
        var view: View? = this
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        return (view ?: this).performClick()
    }
    if (this is ViewRootForTest) semanticsOwner.unmergedRootSemanticsNode.tap(text)?.let { return true }
    return this is ViewGroup && (0 until childCount).any { getChildAt(it).tapText(text) }
}

private fun SemanticsNode.tap(text: String): Unit? {
    if (config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) {
        var node: SemanticsNode? = this
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke()?.let { }
    }
    return children.firstNotNullOfOrNull { it.tap(text) }
}

/** Waits until the view shows [text], then taps it. */
fun View.tapWhenShown(text: String) {
    runCatching { waitFor { shownTexts().contains(text) } }.onFailure { error("no \"$text\" in ${shownTexts()}") }
    check(tapText(text)) { "nothing takes a tap on \"$text\"" }
}

fun Activity.tapWhenShown(text: String) = window.decorView.tapWhenShown(text)

/** The screen that [from] started last, created and shown. */
fun nextScreen(from: Activity): Activity {
    // (the start's notification permission request is no screen of the app)
    var intent: Intent? = null
    waitFor { shadowOf(from).nextStartedActivity?.takeIf { it.component != null }?.also { intent = it } != null }
    return show(Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java), intent)
}

/** The screen [type] for [intent], created and shown; it ends with the test. */
fun <T : Activity> show(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

/**
 * [screen] made anew from its saved state, as the system does on a rotation; it ends with the test.
 * It is settled first, as a user sees it: the launcher's splash leaves after 750 ms.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> recreate(screen: T): T {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return opened.single { it.get() === screen }.recreate().get() as T
}

/** The screens show opened, ended after each test: one left running acts in the next test. */
private val opened = mutableListOf<ActivityController<out Activity>>()
