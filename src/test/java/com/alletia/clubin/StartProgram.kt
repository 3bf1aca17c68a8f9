/*
 * Drives the app end to end under Robolectric against local servers and records what the last
 * screen shows. startStandIns runs once before the class and publishes the servers' URLs as system
 * properties, so they are set before the launcher activity is built. start takes the launcher from
 * the manifest and calls settle after each step: the launch, the optional menu toggle and every
 * tap. If a tap started another activity, that one is built and shown instead. dump and
 * dumpCompose turn the classic view tree and any Compose semantics tree into one text listing,
 * which settle also compares to tell when the screen has stopped changing.
 */
package com.alletia.clubin

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.alletia.clubin.backend.ClubinBackend
import com.alletia.schat.backend.ChatBackend
import com.quasatia.backend.QuasatiaBackend
import com.valdarel.anuntiare.backend.AnuntiareBackend
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (README "Start the program"), not a test: surefire leaves it out unless
 * `-Dtest=StartProgram` names it. It starts the stand-ins of `stubs/` on this machine, points the
 * app at them, launches the launcher activity under Robolectric, opens the side menu when
 * `start.menu` is true, taps the views whose texts `start.tap` lists (comma-separated), and writes
 * the visible texts and a PNG of the screen to `start.out` (default `target/start`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi", application = com.alletia.clubin.helpers.ClubinApplication::class)
class StartProgram {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            // The club server's single URL serves as both the API and the CMS base.
            val club = ClubinBackend(0)
            System.setProperty("clubin.baseUrl", club.baseUrl)
            System.setProperty("clubin.cmsUrl", club.baseUrl)
            System.setProperty("quasatia.baseUrl", QuasatiaBackend(0).baseUrl)
            System.setProperty("anuntiare.baseUrl", AnuntiareBackend().baseUrl)
            // Only the chat server is started explicitly, and it gives two URLs: a socket one for
            // the chat connection and a REST one.
            val chat = ChatBackend("/chatClubinBasket", "YOUR_CHAT_API_KEY").apply { start() }
            System.setProperty("schat.baseUrl", chat.socketUrl)
            System.setProperty("schat.restUrl", chat.restUrl)
        }
    }

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // getLaunchIntentForPackage returns null when no activity declares the MAIN/LAUNCHER
        // filter.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest names no launcher activity")
        // The class name is known only from the manifest, so it is loaded by reflection and
        // narrowed to Activity for buildActivity.
        val activityClass = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get()
        settle(activity)
        if (System.getProperty("start.menu") == "true") {
            // This is looked up by reflection, so a launcher activity with no public no-argument
            // toggleMenu fails here with NoSuchMethodException.
            activity.javaClass.getMethod("toggleMenu").invoke(activity)
            settle(activity)
        }
        // For example, a start.tap of " Login , ,News" gives the taps "Login" then "News"; empty
        // entries are dropped, and a missing property means no taps.
        System.getProperty("start.tap").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEach { text ->
            val target = findText(activity.window.decorView, text) ?: error("no view shows \"$text\"")
            target.performClick()
            settle(activity)
        }
        // Robolectric records started intents without launching them; nextStartedActivity takes
        // the oldest unread one, so after several launches the first is the one shown.
        val shown: Intent? = shadowOf(context).nextStartedActivity
        val screen: android.app.Activity = shown?.component?.let { component ->
            Robolectric.buildActivity(Class.forName(component.className).asSubclass(android.app.Activity::class.java), shown)
                .setup().get().also { settle(it) }
        } ?: activity
        val out = File(System.getProperty("start.out") ?: "target/start").apply { mkdirs() }
        val root = screen.window.decorView
        val lines = mutableListOf("${screen.javaClass.name}")
        dump(root, 0, lines)
        File(out, "screen.txt").writeText(lines.joinToString("\n", postfix = "\n"))
        // createBitmap throws on a zero size, which a decor view that was never laid out would
        // have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(lines.joinToString("\n"))
        println("Screen written to ${File(out, "screen.png").absolutePath} and screen.txt")
    }

    /** Lets the app's network calls answer and the main thread run what they post, until the screen stops changing. */
    private fun settle(activity: android.app.Activity) {
        var last = ""
        // At most 60 rounds, each moving the looper clock by 200 ms and waiting 200 ms of real
        // time. It stops at the first unchanged dump from the sixth round on (it > 4), so it takes
        // at least about 1.2 s. After 60 rounds it returns without failing, even if the screen is
        // still changing.
        repeat(60) {
            // the clock of the main looper moves only when told (the splash hides after 750 ms)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            // The real sleep lets network threads answer, and the idle that follows runs whatever
            // they posted to the main thread.
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            val now = mutableListOf<String>().also { lines -> dump(activity.window.decorView, 0, lines) }.joinToString()
            if (now == last && it > 4) return
            last = now
        }
    }

    private fun findText(view: View, text: String): View? {
        // Hidden subtrees are skipped, so an invisible view can never be tapped.
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString().trim().equals(text, ignoreCase = true)) {
            var clickable: View? = view
            // A label is often not clickable itself, so the click goes to its nearest clickable
            // ancestor, or to the label when there is none. The first match in depth-first child
            // order wins.
            while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
            return clickable ?: view
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun dump(view: View, depth: Int, lines: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        val indent = "  ".repeat(depth)
        // A TextView with text is listed by its text, and its content description is then ignored.
        if (view is TextView && view.text.isNotBlank()) lines += "$indent${view.javaClass.simpleName}: ${view.text}"
        else if (!view.contentDescription.isNullOrBlank()) lines += "$indent${view.javaClass.simpleName} [${view.contentDescription}]"
        // Compose content is hosted in a view with no child views, so its semantics tree is dumped
        // at the host's depth. The unmerged tree gives each node's own text.
        if (view is ViewRootForTest) dumpCompose(view.semanticsOwner.unmergedRootSemanticsNode, depth, lines)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, lines)
    }

    private fun dumpCompose(node: SemanticsNode, depth: Int, lines: MutableList<String>) {
        // The texts of a node are joined with spaces. A content description is used only when
        // there is no text, and it is written in brackets.
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "[$it]" }
        if (!texts.isNullOrBlank()) lines += "${"  ".repeat(depth)}Compose: $texts"
        node.children.forEach { dumpCompose(it, depth + 1, lines) }
    }
}
