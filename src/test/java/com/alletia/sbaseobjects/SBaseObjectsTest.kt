/*
 * Robolectric tests of SSideMenu, SMorphButton and SWebViewFragment, hosted in one
 * SFragmentActivity built per test. idle advances the main looper by a second so animations and
 * posted work finish before each assertion. The side menu test follows its open and close states
 * through a listener and the content card's horizontal offset, the button test checks that a
 * double tap yields one click, and the web view tests build the fragment with newInstance and read
 * what its WebView loaded.
 */
package com.alletia.sbaseobjects

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alletia.clubin.rearmComposeDispatcher
import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.sbaseobjects.views.SMorphButton
import com.alletia.sbaseobjects.views.SSideMenu
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The side menu that switches the main screen's fragments, and the web view screen's fragment. */
@RunWith(RobolectricTestRunner::class)
class SBaseObjectsTest {
    // an earlier test can leave the main choreographer and Compose's dispatcher stalled
    init { rearmComposeDispatcher() }

    /**
     * Declared after the init block, so the dispatcher is re-armed before the activity is built;
     * Kotlin runs initializers in declaration order.
     */
    private val activity = Robolectric.buildActivity(SFragmentActivity::class.java).setup().get()

    /**
     * idleFor moves the looper's clock on by a second and runs everything due by then, so
     * animations end.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun sideMenuOpensAFragmentAndCloses() {
        val menu = SSideMenu(activity)
        activity.setContentView(menu)
        val states = mutableListOf<Boolean>()
        // Each state change is recorded in order, so both opening and the close that openFragment
        // causes can be checked.
        menu.menuStateListener = object : SSideMenu.SSideMenuStateListener {
            override fun onStateChanged(isOpen: Boolean) {
                states += isOpen
            }
        }
        idle()
        val card = menu.findViewById<View>(R.id.contentCard)

        menu.open()
        idle()
        assertEquals(listOf(true), states)
        // Opening slides the content card right, to a positive offset.
        assertTrue(card.translationX > 0f)

        val page = PageFragment()
        // openFragment shows the fragment's view as content and closes the menu, so the card
        // returns to offset 0.
        menu.openFragment(activity.supportFragmentManager, page)
        idle()
        // assertSame checks the menu holds the fragment's own view object.
        assertSame(page.requireView(), menu.getContentView())
        assertEquals(listOf(true, false), states)
        assertEquals(0f, card.translationX)
    }

    @Test
    fun aMorphButtonTappedTwiceBeforeItShrinksClicksOnce() {
        val button = SMorphButton(activity, null)
        activity.setContentView(button)
        idle()
        var clicks = 0
        button.setOnClickListener { clicks++ }
        // The second tap comes before any idle, while the button is still changing shape, so only
        // one click may reach the listener.
        button.performClick()
        button.performClick()
        idle()
        assertEquals(1, clicks)
    }

    @Test
    fun webViewFragmentLoadsThePageItsConfigGives() {
        val config = SWebViewFragment.Config(activity).apply {
            title = "Club"
            showUrl = false
        }
        // the screens hand the config over as JSON
        val passed = Gson().fromJson(Gson().toJson(config), SWebViewFragment.Config::class.java)
        // The last argument false makes the first one a URL to load; the other test passes true to
        // load it as HTML content.
        val view = show(SWebViewFragment.newInstance(PAGE, passed, false))

        assertEquals(PAGE, shadowOf(view.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        assertEquals("Club", view.findViewById<TextView>(R.id.txtWebTitle).text.toString())
        // showUrl false hides the URL line.
        assertEquals(View.GONE, view.findViewById<View>(R.id.txtWebUrl).visibility)
    }

    @Test
    fun webViewFragmentShowsGivenContent() {
        val view = show(SWebViewFragment.newInstance("<p>Club</p>", SWebViewFragment.Config(activity), true))

        val loaded = shadowOf(view.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL
        assertEquals("<p>Club</p>", loaded.data)
    }

    private fun show(fragment: Fragment): View {
        // commitNow attaches the fragment synchronously, so requireView has its view at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    companion object {
        private const val PAGE = "file:///android_asset/page.html"
    }
}

/**
 * A minimal fragment whose view is a bare TextView, so the side menu test can compare views by
 * identity.
 */
class PageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)
}
